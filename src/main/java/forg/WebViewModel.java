/*
 * Drives the forgot-password web flow. buildWebViewUrl assembles the page URL from environment
 * config and caller parameters and opens a REM session action. Each of the three webview callbacks
 * closes that action with a status, sends it to the REM report and hands the outcome to the
 * forgot-password agent. On success in auth-code mode the response is parsed into an
 * AuthCodeResponse; otherwise the web client either handles a 303 payload or exchanges the session
 * for an access token while isLoading is true. sessionBuilder, urlParams, loginHint and
 * sessionActions are shared between these steps, so buildWebViewUrl is expected to run before any
 * callback.
 */
package forg;

import com.valsaro.ras.web.ASDKWebViewClient;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.ntp.NetworkTime;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.commonssdk.utils.Response;
import com.valsaro.environmentsdk.EnvironmentSdkImpl;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.forgotpassword.ForgotPasswordAgentImpl;
import com.valsaro.ras.utils.RasPrefs;
import com.valsaro.ras.utils.Utility;
import com.valsaro.ras.web.ASDKWebViewModel;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Pair;

import org.json.JSONObject;

public final class WebViewModel extends ASDKWebViewModel {
    public final NetworkTime networkTime;
    public final Context context;
    public final ASDKWebViewClient sessionHandler;
    public final ResponseCallback agent;
    public final String remFlowName;
    /**
     * Last URL built by buildWebViewUrl; onWebViewException uses it as the apiRoute when it has to
     * start a session action itself.
     */
    public String currentUrl;
    public final RunTimeVariables runTimeVariables = RunTimeVariables.getInstance();
    public String loginHint;
    /**
     * The parameter map from the last buildWebViewUrl call, including the display and login_hint
     * entries it adds; the report steps serialise it to JSON as the request body.
     */
    public HashMap urlParams;
    /**
     * Builder for the current REM API action, replaced on each startSessionAction; the error and
     * success callbacks add the HTTP status to it before building.
     */
    public SessionAction.Builder sessionBuilder;
    /**
     * Actions gathered during a successful flow, the API response and the web_close marker, which
     * are passed on to Utility.parseRasAuthCodeResponse; an error close empties it.
     */
    public final ArrayList<SessionAction> sessionActions = new ArrayList<>();
    public RasPrefs rasPrefs;
    /**
     * Holds the access-token subscription so onCleared can cancel it when the view model goes
     * away.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();

    @Override
    public final void onCleared() {
        disposables.dispose();
        super.onCleared();
    }

    /**
     * Same LiveData object as isLoading, exposed without its type argument.
     */
    public final MutableLiveData loadingState = isLoading;

    /**
     * Fails with NULL_VALUE when urlParams is null or the chosen config URL is null or empty. The
     * caller's map is changed in place. Example: with display="popup" and a display type of
     * "mobile", display becomes "popup mobile"; with no display entry it becomes just "mobile".
     */
    public final String buildWebViewUrl(boolean isAuthCode, HashMap<String, String> urlParams, String loginHint)
            throws ASDKException {
        if (urlParams == null) {
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.NULL_VALUE,
                    "Url builder is missing");
        }
        this.loginHint = loginHint;
        String forg_url;

        if (isAuthCode) {
            // Auth-code mode reads the API_WEBVIEW_CODE entry for the current environment; token
            // mode reads API_WEBVIEW_TOKEN.
            forg_url = EnvironmentSdkImpl.INSTANCE.getEnvironmentConfig(runTimeVariables.getEnvironment(), "API_WEBVIEW_CODE");
            if (forg_url == null || forg_url.isEmpty()) {
                throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.NULL_VALUE, "WebView code url is missing in asserts");
            }
        } else {
            forg_url = EnvironmentSdkImpl.INSTANCE.getEnvironmentConfig(runTimeVariables.getEnvironment(), "API_WEBVIEW_TOKEN");
            if (forg_url == null || forg_url.isEmpty()) {
                throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.NULL_VALUE, "WebView token url is missing in asserts");
            }
        }

        Uri.Builder uriBuilder = Uri.parse(forg_url).buildUpon();
        if(runTimeVariables.getDisplayType() != null && !TextUtils.isEmpty(runTimeVariables.getDisplayType())){
            urlParams.put("display", (urlParams.get("display") == null ? "" : urlParams.get("display") + " ") + runTimeVariables.getDisplayType());
        }
        if (loginHint != null && !loginHint.isEmpty()) {
            urlParams.put("login_hint", loginHint);
        }

        addRequestQueryParams(uriBuilder, urlParams, true);
        // Appended after the caller's parameters, so flow=forgotpassword is the last query pair.
        uriBuilder.appendQueryParameter("flow", "forgotpassword");

        currentUrl = uriBuilder.toString();
        this.urlParams = (HashMap)(urlParams);
        // Starting the session action here stamps apiStartTime with the URL as apiRoute, which the
        // callbacks below build on.
        startSessionAction(currentUrl);
        return currentUrl;
    }

    public final void onWebViewError(int errorCode, String description, String failingUrl) {
        // The agent is told first, so the report steps that follow cannot delay or stop the error
        // from reaching it.
        agent.onError(errorCode, description, failingUrl);
        try {
            AsdkLog.d("REM webview close event captured");
            GenerateRemReport.getPrimaryAppParams(remFlowName).setStatus("failed");
            GenerateRemReport.updateErrorMessage(description, failingUrl, remFlowName);
            // An errorCode of -1 is reported as HTTP status "500"; any other code is reported as
            // its own number, e.g. 404 as "404".
            this.sessionBuilder.addExtraAction(new Pair("apiHttpStatus", errorCode == -1 ? "500" : String.valueOf(errorCode)));
            SessionAction sessionAction = GenerateRemReport.buildApiResponseBody(this.sessionBuilder, description, (new JSONObject(this.urlParams)).toString(), this.networkTime.getSystemOrCachedTime(), failingUrl, remFlowName);
            GenerateRemReport.addSessionAction(this.context, sessionAction, remFlowName);
            // Closing with isErrorCase true empties sessionActions after logging the web_close
            // action.
            this.recordWebClose(true);
        } catch (Exception e) {
            AsdkLog.e("REM exception : " + e.getMessage());
        }
    }

    public final void onWebViewException(Exception exception) {
        try {
            AsdkLog.d("REM webview close event captured");
            // Exceptions can arrive when no session action was started, so one is opened here with
            // the last URL, which may still be null.
            if (this.sessionBuilder == null) {
                this.startSessionAction(this.currentUrl);
            }

            GenerateRemReport.handleCheckedException(this.sessionBuilder, exception, this.networkTime.getSystemOrCachedTime(), remFlowName);
            GenerateRemReport.addSessionAction(this.context, this.sessionBuilder.build(), remFlowName);
            this.recordWebClose(true);
        } catch (Exception ex) {
            AsdkLog.e("REM exception : " + ex.getMessage());
        }
        // Called after the report so the exception reaches the agent even if reporting failed.
        agent.onError(exception);
    }
    
    public final void onWebViewSuccess(String response) {
        try {
            AsdkLog.d("REM webview close event captured");
            GenerateRemReport.getPrimaryAppParams(remFlowName).setStatus("success");
            this.sessionBuilder.addExtraAction(new Pair("apiHttpStatus", "200"));
            SessionAction sessionAction = GenerateRemReport.buildApiResponseBody(this.sessionBuilder, response, (new JSONObject(this.urlParams)).toString(), this.networkTime.getSystemOrCachedTime(), "", remFlowName);
            // Kept in sessionActions as well as reported, so the auth-code parse below receives it
            // together with the web_close action that recordWebClose appends.
            this.sessionActions.add(sessionAction);
            GenerateRemReport.addSessionAction(this.context, sessionAction, remFlowName);
            this.recordWebClose(false);
        } catch (Exception e) {
            AsdkLog.e("REM exception : " + e.getMessage());
        }

        // Read from the shared RunTimeVariables rather than from the isAuthCode flag passed to
        // buildWebViewUrl.
        Boolean isAuthcode = RunTimeVariables.getInstance().isAuthCode();
        if(isAuthcode){
            try {
                //Update the user here after getting token payload
                AuthCodeResponse authCodeResponse = Utility.parseRasAuthCodeResponse(loginHint, response, sessionActions, rasPrefs);
                Response<AuthCodeResponse> data = new Response<>(authCodeResponse);
                AsdkLog.d("Update agent with success message: " + data.getResult().toString());
                agent.onSuccess(data);
            } catch (Exception e) {
                AsdkLog.e(e);
                agent.onError(e);
            }
        }  else {
            // A plain text search: only a response containing the exact text "statusCode":303,
            // with no space after the colon, takes this path.
            if( response.contains("\"statusCode\":303")){
                this.sessionHandler.handleSprintUsers(response, loginHint, sessionActions, agent);
            }else {
                // Loading is shown before the request and hidden when the stream completes or errors.
                this.isLoading.postValue(true);
                AsdkLog.d("AccessToken call for ForgotPassword webFlow");
                //Update agent after getting the session from login url
                WebViewModel self = this;
                // Success emissions are ignored; the agent passed in receives the result, and
                // completion or error both clear the loading flag.
                final Disposable saveSessionAndRequestAccessToken = this.sessionHandler.saveSessionAndRequestAccessToken(response, agent,"passwordAuth").
                        doOnComplete(() -> self.hideLoading()).subscribe(unit -> { }, throwable -> {
                            AsdkLog.e(throwable);
                            self.hideLoading();
                        });
                disposables.add(saveSessionAndRequestAccessToken);
            }
        }
    }

    /**
     * postValue lets the stream callbacks, which may run off the main thread, update the flag.
     */
    private void hideLoading() {
        this.isLoading.postValue(false);
    }

    /**
     * Logs a web_close action stamped with the current network time. A success close appends it to
     * sessionActions; an error close drops everything collected instead. Exceptions from the
     * report propagate to the caller.
     */
    public final void recordWebClose(boolean isErrorCase) throws ASDKException {
        SessionAction sessionAction = (new SessionAction.Builder()).addExtraAction(new Pair("actionName", "web_close")).addTimestamp("actionStartTime", this.networkTime.getSystemOrCachedTime()).build();
        if (isErrorCase) {
            this.sessionActions.clear();
        } else {
            this.sessionActions.add(sessionAction);
        }

        GenerateRemReport.addSessionAction(this.context, sessionAction, remFlowName);
    }

    /**
     * Each call replaces the previous builder, discarding any extra actions added to it but not
     * yet built.
     */
    public final void startSessionAction(String apiRoute) throws ASDKException {
        this.sessionBuilder = new SessionAction.Builder();
        this.sessionBuilder.addExtraAction(new Pair("actionName","ForgotPassword"), new Pair("apiRoute", apiRoute), new Pair("apiProvider", "eui"))
                .addTimestamp("apiStartTime", this.networkTime.getSystemOrCachedTime());
    }

    public WebViewModel(@NonNull Application application, @NonNull ASDKWebViewClient sessionHandler) throws ASDKException {
        super(application, sessionHandler);
        this.sessionHandler = sessionHandler;
        this.context = application.getBaseContext();
        // If RasPrefs cannot be obtained the failure is only logged and rasPrefs stays null.
        try {
            this.rasPrefs = RasPrefs.getInstance();
        } catch (Exception e) {
            AsdkLog.e(e);
        }
        this.networkTime = NetworkTime.getInstance();
        // Runs during construction, before buildWebViewUrl has assigned urlParams, so it receives
        // the field's initial null.
        this.remFlowName = getRemFlowName(urlParams);
        AsdkLog.d("ForgotPassword View Model Created remReporter to hold rem actions");
        // The agent singleton must implement ResponseCallback; otherwise the cast throws and
        // construction fails.
        this.agent = (ResponseCallback) ForgotPasswordAgentImpl.getInstance();
        try{
            AsdkLog.d("Get urls of environment : "+ runTimeVariables.getEnvironment());
        }catch (Exception e){
            AsdkLog.e(e);
        }
    }

}
