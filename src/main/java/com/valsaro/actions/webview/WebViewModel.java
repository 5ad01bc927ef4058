/*
 * Builds the web view URL from a server response, keeps the OAuth parameters it used, and reports
 * the outcome to an agent listener and as REM session actions. Each URL method parses the response
 * JSON and rebuilds the URL's query with splitQuery and login_hint. It then stores oauthParams in
 * requestParams and calls startApiSession, which creates apiSessionBuilder with a start time.
 * Later, returnSuccess or returnError completes that builder with a status and the request
 * parameters, records it in remReport and GenerateRemReport, and appends a web_close action.
 * returnSuccess also turns an access_token or code callback into a Response for the listener.
 */
package com.valsaro.actions.webview;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.valsaro.actions.ActionsAgentImpl;
import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.ntp.NetworkTime;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.commonssdk.utils.Response;
import com.valsaro.environmentsdk.EnvironmentSdkImpl;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.ras.utils.RasPrefs;
import com.valsaro.ras.Utils.Utility;
import com.valsaro.remmodule.GenerateRemReport;
import com.valsaro.remmodule.REMReport;
import com.valsaro.remmodule.REMServiceImpl;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * WebView view model.
 *
 */
public class WebViewModel extends AndroidViewModel {

    public static final String TAG = "Actions View Model ";
    /**
     * Base context of the application, passed to RasPrefs and to each
     * GenerateRemReport.addSessionAction call.
     */
    public final Context appContext;
    public RunTimeVariables runTimeVariables;
    /**
     * OAuth parameters of the last URL built; returnSuccess and returnError serialize them to JSON
     * for the REM response body, so a URL must be built before either runs.
     */
    public Map<String, String> requestParams;
    public NetworkTime networkTime;
    /**
     * Handed to the token parsers in returnSuccess, which first adds its API record here;
     * addWebViewCloseSessionAction(false) adds web_close and addWebViewCloseSessionAction(true)
     * empties the list.
     */
    public List<SessionAction> sessionActions;
    public REMReport remReport;
    /**
     * The URL methods parse into a local of the same name and assign this field only after the
     * query is rebuilt; returnError(Exception) starts a session with it when none exists.
     */
    public String actionUrl;
    public RasPrefs rasPrefs;
    /**
     * Created by startApiSession and completed with an HTTP status by the return methods; it stays
     * null until a URL has been built.
     */
    public SessionAction.Builder apiSessionBuilder;
    /**
     * Used only by the access-token parser in returnSuccess.
     */
    public String datToken;
    public AgentViewModelInterface agentListener;

    public WebViewModel(@NonNull Application application) throws ASDKException {
        super(application);
        appContext = application.getBaseContext();
        EnvironmentSdkImpl environSdk = EnvironmentSdkImpl.INSTANCE;
        runTimeVariables = RunTimeVariables.getInstance();
        networkTime = NetworkTime.getInstance();
        sessionActions = new ArrayList<>();
        try {
            rasPrefs = new RasPrefs(appContext);
        } catch (Exception e) {
            // A failure creating RasPrefs is rethrown as an ASDK system exception, so the model is
            // never created without prefs.
            throw ExceptionHandler.getInstance().getSystemException(e,e.getMessage());
        }

        Timber.d(TAG + "Created remReporter to hold rem actions");
        remReport = new REMServiceImpl().getREMReportSkeleton();
        // The agent singleton is cast to the callback interface; every result and error below is
        // sent to it.
        agentListener =  (AgentViewModelInterface) ActionsAgentImpl.getInstance();
        // Reading the environment here only feeds a log line, so any exception is logged and
        // construction carries on.
        try {
            Timber.d("Get urls of environment : " + runTimeVariables.getEnvironment());
        }catch(Exception e){
            Timber.e(e);
        }


    }

    /**
     * Adds the request specific parameters to the WebView URL.
     * @param urlBuilder        the URL builder
     * @param oauthParams       the OAuth parameters
     * @param isSignIn          true if sign in request otherwise false
     * @throws ASDKException
     */
    public void addRequestQueryParams(Uri.Builder urlBuilder, HashMap<String, String> oauthParams, boolean isSignIn)throws ASDKException {
        // Both checks run before anything is appended, so a null argument fails with NULL_VALUE
        // and leaves the builder untouched.
        if (urlBuilder == null) {
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.NULL_VALUE, "Url builder is missing");
        }

        if (oauthParams == null) {
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.NULL_VALUE, "oauth params are missing");
        }

        // Only sign-in requests copy the OAuth params, skipping entries whose value is empty; both
        // URL methods here pass false, so for them only login_hint can be added.
        if (isSignIn) {
            final Set<Map.Entry<String, String>> entrySet = oauthParams.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                if (!entry.getValue().equals("")) {
                    urlBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
                }
            }
        }

        // login_hint comes from the runtime user id, not from an argument; a null or empty id adds
        // nothing.
        String userId = runTimeVariables.getUserId();
        if (userId != null && userId.length() > 0) {
            urlBuilder.appendQueryParameter("login_hint", userId);
        }
    }

    /**
     * With noWebviewOpen true the collected actions are cleared instead of gaining web_close;
     * either way the action is still sent to GenerateRemReport under the primary app flow.
     */
    public void addWebViewCloseSessionAction(boolean noWebviewOpen) {
        SessionAction sa = new SessionAction.Builder()
                .addExtraAction("actionName", "web_close")
                .addTimestamp("actionStartTime", networkTime.getSystemOrCachedTime()).build();
        if(noWebviewOpen)
            sessionActions.clear();
        else
            sessionActions.add(sa);

        GenerateRemReport.addSessionAction(appContext,sa,GenerateRemReport.getPrimaryAppParams().getFlow());
    }

    /**
     * Replaces any earlier builder, so each built URL starts a fresh API record with its own start
     * time.
     */
    public final void startApiSession(String actionUrlx) {
        apiSessionBuilder = new SessionAction.Builder();
        apiSessionBuilder.addExtraAction("actionName", "ActionType")
                .addExtraAction("apiRoute", actionUrlx)
                .addExtraAction("apiProvider", "eui")
                .addTimestamp("apiStartTime", networkTime.getSystemOrCachedTime());
    }

    /**
     * Generates the action URL.
     * @param bioServerActions           the BioServerActions response
     * @param oauthParams        oauth params
     * @param userId             the user's ID
     * @return                  the action URL
     * @throws ASDKException
     */
    public String getBioServerActionsUrl(String bioServerActions, HashMap<String, String> oauthParams,
                                         String userId) throws ASDKException {
        String actionUrl;
        if (oauthParams == null) {
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.NULL_VALUE, "Url builder is missing");
        }
        try {
            // Expects the URL nested as token.web_view_url; bad JSON or a missing key becomes a
            // PARSE exception.
            JSONObject responseObject = new JSONObject(bioServerActions);

            actionUrl = responseObject.getJSONObject("token").getString("web_view_url");

            Timber.d("ServerAction url=" + actionUrl);
        } catch (JSONException e) {
            Timber.e(e, "unexpectedly unable to parse server action JSON");
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.PARSE,"Unable to parse actions");
        }

        try {
            URL url = new URL(actionUrl);
            // Decoded pairs keep their original order because splitQuery returns a LinkedHashMap.
            Map<String, String> splitQuery = splitQuery(url);

// First, build the portion of the original url up to the query string, using the "path"
// component of the original url to avoid escaping.
            String base = new URI(
                    url.getProtocol(),
                    url.getUserInfo(),
                    url.getHost(),
                    url.getPort(),
                    url.getPath(),
                    "",
                    "").toString();

// Convert that to a Uri builder and add each query param, which Uri.Builder will escape.
            Uri.Builder builder = Uri.parse(base).buildUpon();
            // Each pair is appended again so Uri.Builder escapes it; a value that arrived as x%20y
            // is decoded to "x y" and encoded back.
            for (Map.Entry<String, String> entry : splitQuery.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }

            splitQuery.put("login_hint", userId);
            // Adds request specific parameters to url
            addRequestQueryParams(builder, oauthParams, false);
            // Set only after the rebuild succeeds; URI, URL or decoding failures become
            // ILLEGAL_STATE and leave the field as it was.
            this.actionUrl = builder.toString();
        } catch ( URISyntaxException | MalformedURLException | UnsupportedEncodingException e) {
            Timber.e(e);
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.ILLEGAL_STATE,e.getMessage());
        }
        // Params are stored and the session started only on success, so a failed call keeps the
        // previous request params and builder.
        this.requestParams = oauthParams;
        startApiSession(this.actionUrl);
        return this.actionUrl;
    }

    public Context getContext() {
        return appContext;
    }

    public REMReport getRemReport() {
        return remReport;
    }

    /**
     * Generates the action URL.
     *
     * @param serverActionResponse the server action response
     * @param oauthParams          oauth params
     * @param userId               the user's ID
     * @return the action URL
     * @throws ASDKException
     */
    public String getServerActionsUrl(String serverActionResponse, HashMap<String, String> oauthParams,String userId) throws ASDKException {
        String actionUrl;

        if (oauthParams == null) {
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.NULL_VALUE, "Url builder is missing");
        }

        try {
            JSONObject responseObject = new JSONObject(serverActionResponse);
            // Here the URL sits at the top level of the response JSON rather than under token.
            actionUrl = responseObject.getString("web_view_url");
            Timber.d("ServerAction url=" + actionUrl);
        } catch (JSONException e) {
            Timber.e(e, "unexpectedly unable to parse server action JSON");
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.PARSE,"Unable to parse actions");
        }

        try {
            URL url = new URL(actionUrl);
            Map<String, String> splitQuery = splitQuery(url);
            // Put before the loop, so the argument appears in the URL when no runtime user id is
            // set. If the URL already had login_hint, LinkedHashMap keeps its original position and
            // replaces its value. Otherwise it goes last. With a runtime user id,
            // addRequestQueryParams adds login_hint instead.
            String runtimeUserId = runTimeVariables.getUserId();
            // Example: with runtime id "r" and a web_view_url query a=1&login_hint=x, login_hint
            // is dropped here and addRequestQueryParams appends login_hint=r, giving
            // a=1&login_hint=r; with no runtime id and userId "u" the query becomes
            // a=1&login_hint=u.
            if (runtimeUserId != null && runtimeUserId.length() > 0) {
                splitQuery.remove("login_hint");
            } else {
                splitQuery.put("login_hint", userId);
            }

            String base = new URI(
                    url.getProtocol(),
                    url.getUserInfo(),
                    url.getHost(),
                    url.getPort(),
                    url.getPath(),
                    "",
                    "").toString();

// Convert that to a Uri builder and add each query param, which Uri.Builder will escape.
            Uri.Builder builder = Uri.parse(base).buildUpon();
            for (Map.Entry<String, String> entry : splitQuery.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }

            if (runTimeVariables.getDisplayType() !=null && !TextUtils.isEmpty(runTimeVariables.getDisplayType())){
                // Joins the runtime display type to the existing display value with a space, so
                // "page" and "touch" give "page touch"; the caller's map is changed, and
                // requestParams sees it too.
                oauthParams.put("display", oauthParams.get("display") + " " +runTimeVariables.getDisplayType());
            }

            // Adds request specific parameters to url
            addRequestQueryParams(builder, oauthParams, false);

            this.actionUrl = builder.toString();
        } catch ( URISyntaxException | MalformedURLException | UnsupportedEncodingException e) {
            Timber.e(e);
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.ILLEGAL_STATE,e.getMessage());
        }
        this.requestParams = oauthParams;
        startApiSession(this.actionUrl);
        return this.actionUrl;
    }

    public String getWebViewHostUrl() {
        // Looks up the WEBVIEW_HOST entry in the config of the current environment.
        return EnvironmentSdkImpl.INSTANCE.getEnvironmentConfig(runTimeVariables.getEnvironment(), "WEBVIEW_HOST");

    }

    public boolean isAuthCode() {
        return RunTimeVariables.getInstance().isAuthCode();
    }

    public void returnError(int errorCode, String description, String failingUrl) {
        // The listener is told first, so it hears of the error even if the REM steps below fail;
        // those failures are only logged.
        agentListener.onError(errorCode,description,failingUrl);
        try {
            Timber.d("ReturnError REM webview close event captured");
            GenerateRemReport.getPrimaryAppParams().setStatus("failed");
            // An error code of -1 is recorded as HTTP status 500; any other code is recorded as
            // its decimal string.
            apiSessionBuilder.addExtraAction("apiHttpStatus", errorCode == -1 ? "500" : String.valueOf(errorCode));
            // Uses the builder and requestParams from the last URL build; the description becomes
            // the response body.
            SessionAction sessionAction = GenerateRemReport.buildApiResponseBody(apiSessionBuilder, description, new JSONObject(requestParams).toString(), networkTime.getSystemOrCachedTime());
            remReport.addSessionAction(sessionAction);
            GenerateRemReport.addSessionAction(appContext,sessionAction,GenerateRemReport.getPrimaryAppParams().getFlow());
            addWebViewCloseSessionAction(false);
        } catch (Exception e){
            Timber.e("REM exception in ReturnError : %s \n %s ",e ,e.getMessage() );
        }
    }
    public void returnSuccess(String callBackUrl)  {
        // REM recording and result parsing are separate: a REM failure is logged and parsing still
        // runs.
        try {
            Timber.d("ReturnSuccess REM webview close event captured");
            GenerateRemReport.getPrimaryAppParams().setStatus("success");
            apiSessionBuilder.addExtraAction("apiHttpStatus", "200");
            SessionAction sa = GenerateRemReport.buildApiResponseBody(apiSessionBuilder, callBackUrl, new JSONObject(requestParams).toString(), networkTime.getSystemOrCachedTime());
            remReport.addSessionAction(sa);
            // Added before parsing so the token parsers receive this API record plus the web_close
            // action added next.
            sessionActions.add(sa);
            GenerateRemReport.addSessionAction(appContext,sa,GenerateRemReport.getPrimaryAppParams().getFlow());
            addWebViewCloseSessionAction(false);
        } catch (Exception e){
            Timber.e("REM exception in returnSuccess : %s \n %s ",e,e.getMessage());
        }

        Response response = null;
        // access_token is tested first, so a callback holding both markers is treated as a token
        // response; both tests are plain substring matches anywhere in the URL.
        if (callBackUrl.contains("access_token")) {
            try {
                AccessTokenResponse accessTokenResponse = Utility.parseRasAccessTokenResponse ( runTimeVariables.getUserId(), callBackUrl, sessionActions, rasPrefs,datToken);
                response = new Response<>(accessTokenResponse);
                Timber.d("onReceivedSuccess, finish()");

            } catch (Exception e) {
                Timber.e(e);
                // A parse failure goes to returnError(Exception), which notifies the listener and
                // leaves response null, so onSuccess is not called.
                returnError(e);
            }
        } else if (callBackUrl.contains("code")) {
            try {
                AuthCodeResponse authCodeResponse = Utility.parseRasAuthCodeResponse (runTimeVariables.getUserId(), callBackUrl, sessionActions, rasPrefs );
                response = new Response<>(authCodeResponse);
            }catch (Exception e) {
                Timber.e(e);
                returnError(e);
            }

        }
        // When the callback holds neither marker, response stays null and the listener gets no
        // call.
        if(response!=null) {
            // The result holds tokens, so it is not written to the log
            Timber.d("Update agent with success message");
            agentListener.onSuccess(response);
        }
    }
    public void setDatToken(String datToken){
       this.datToken = datToken;
    }

    /**
     * Requires a query string; a pair without '=' is skipped. The key ends at the first '=', so
     * "a=b=c" gives a -> "b=c". Duplicate keys keep the last value at the first key's position.
     */
    public  Map<String, String> splitQuery(URL url) throws UnsupportedEncodingException {
        Map<String, String> query_pairs = new LinkedHashMap<String, String>();
        String query = url.getQuery();
        // Pairs split on & only, and decoding turns %xx and + into characters, so q=a+b%21 gives q
        // -> "a b!".
        String[] pairs = query.split("&");
        for (String pair : pairs) {
            int idx = pair.indexOf("=");
            if (idx == -1) {
                continue;
            }
            query_pairs.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"), URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
        }
        return query_pairs;
    }

    public void returnError(Exception e) {
        // As in the other overload, the listener is notified before any REM step that could fail.
        agentListener.onError(e);
        try {
            Timber.d("REM webview close event captured in returnError(Exception)");
            // Unlike returnError(int, ...), this starts a session from the stored actionUrl when
            // none exists, so REM still gets a record if no URL was built.
            if(apiSessionBuilder==null) startApiSession(actionUrl);
            GenerateRemReport.handleCheckedException(apiSessionBuilder,e,networkTime.getSystemOrCachedTime());
            SessionAction sa = apiSessionBuilder.build();
            remReport.addSessionAction(sa);
            GenerateRemReport.addSessionAction(appContext,sa,GenerateRemReport.getPrimaryAppParams().getFlow());
            addWebViewCloseSessionAction(false);
        }catch (Exception e1) {
            Timber.e("REM exception in ReturnError(Exception) : %s \n %s ", e1, e1.getMessage());
        }
    }
}
