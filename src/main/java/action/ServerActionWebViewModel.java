/*
 * Drives a server-action web flow: it builds the URL a WebView loads, records REM session actions
 * around it, and turns the page's final response into a callback result. buildAuthUrl or
 * buildDisplayAuthUrl parse the server-action JSON, rebuild the URL with login_hint and the
 * caller's parameters, and start a session action. returnSuccess and returnError later finish that
 * session action, add a web_close action and notify the ActionsCallback. sessionBuilder,
 * webViewUrl and requestParams are shared across these calls. requestParams is assigned only in
 * buildDisplayAuthUrl.
 */
package action;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.valsaro.actions.ActionsAgentImpl;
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
import com.valsaro.ras.utils.RasPrefs;
import com.valsaro.ras.utils.Utility;
import com.valsaro.ras.web.ASDKWebViewClient;
import com.valsaro.ras.web.ASDKWebViewModel;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.disposables.CompositeDisposable;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ViewModel for the ServerAction WebView
 */
public final class ServerActionWebViewModel extends ASDKWebViewModel {
  public final ASDKWebViewClient repository;
  public final Context context;
  public final NetworkTime networkTime;
  public final RunTimeVariables runTimeVariables;
  public final String remFlowName;
  public SessionAction.Builder sessionBuilder;
  public final ActionsCallback callback;
  public final RasPrefs rasPrefs;
  /**
   * Raw list of every SessionAction this model records; it is also handed to the auth-code parser
   * and the sprint-user handler.
   */
  public final ArrayList sessionActions;
  /**
   * Last URL built; startSessionAction records it as the apiRoute, and returnError falls back to
   * it.
   */
  public String webViewUrl;
  public final CompositeDisposable disposables = new CompositeDisposable();

  public final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
  /**
   * Same LiveData instance as loadingLiveData under a raw type, so observers of either see the
   * same posts.
   */
  public final MutableLiveData loading = loadingLiveData;
  /**
   * Request parameters after the display value is merged in; returnSuccess serializes them as the
   * REM request body.
   */
  public Map<String,String> requestParams;

  public ServerActionWebViewModel(@NonNull final Application application, @NonNull final ASDKWebViewClient repository, @Nullable HashMap<String,String> requestParams) throws ASDKException {
    super(application, repository);
    this.repository = repository;
    this.context = application.getBaseContext();
    EnvironmentSdkImpl environmentSdk = EnvironmentSdkImpl.INSTANCE;
    this.runTimeVariables = RunTimeVariables.getInstance();
    this.networkTime = NetworkTime.getInstance();
    this.sessionActions = new ArrayList();
    // Computed once from the constructor argument; the requestParams field is not assigned here.
    this.remFlowName = getRemFlowName(requestParams);
    try {
      // A failure to get RasPrefs is rethrown as an ASDKException system exception, so the
      // constructor declares only that type.
      this.rasPrefs = RasPrefs.getInstance();
    } catch (Exception exception){
      throw ExceptionHandler.getInstance().getSystemException(exception, exception.getMessage());
    }
    // The agent singleton is cast to ActionsCallback, so construction fails with
    // ClassCastException if the agent does not implement it.
    this.callback = (ActionsCallback) ActionsAgentImpl.getInstance();
    try {
      // A failure while logging is only recorded and does not stop construction.
      AsdkLog.d("Get urls of environment : " + runTimeVariables.getEnvironment());
    }
    catch (Exception e) {
      AsdkLog.e(e);
    }
  }

  private void hideLoading(){
    // postValue lets this run from the Rx callback thread; observers receive the value on the main
    // thread.
    loadingLiveData.postValue(false);
  }

  public final String buildAuthUrl(String serverActionResponse, HashMap<String, String> builder, String userId) throws ASDKException {
    if (builder == null) {
      throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.NULL_VALUE, "Url builder is missing");
    } else {
      String baseUrl;
      try {
        // The URL comes from token.web_view_url. Bad JSON or a missing key becomes a PARSE system
        // exception.
        JSONObject serverAction = new JSONObject(serverActionResponse);
        JSONObject token = serverAction.getJSONObject("token");
        baseUrl = token.getString("web_view_url");
        AsdkLog.d("ServerAction url=" + baseUrl);
      }
      catch (JSONException e) {
        AsdkLog.e(e, "unexpectedly unable to parse server action JSON");
        throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.PARSE, ExceptionHandler.getInstance().getErrorDetails(e));
      }
      try {
        URL url = new URL(baseUrl);
        Map<String, String> query_pairs = new LinkedHashMap<>();
        String query = url.getQuery();
        // Splits the query on & and each pair at its first =, then decodes both sides. For
        // example, a=1&b=x%20y yields a→1 and b→"x y". Decoding here stops appendQueryParameter
        // from encoding the values twice, and LinkedHashMap keeps the server's order.
        String[] pairs = query.split("&");
        for (String pair : pairs) {
          final int idx = pair.indexOf("=");
          query_pairs.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"), URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
        }
        // An existing login_hint keeps its position and takes the new value; otherwise it is added
        // last.
        query_pairs.put("login_hint", userId);
        Uri.Builder builder1;
        // Keeps the scheme, user info, host, port and path, and drops the original query so the
        // parameters can be added again from query_pairs.
        builder1 = Uri.parse(new URI(url.getProtocol(), url.getUserInfo(),
                url.getHost(), url.getPort(), url.getPath(), "", "") .toString())
                .buildUpon();
        for (String key : query_pairs.keySet()) {
          builder1.appendQueryParameter(key, query_pairs.get(key));
        }
        // Caller parameters from builder come after the server parameters and login_hint.
        addRequestQueryParams(builder1, builder, false);
        webViewUrl = builder1.toString();
      } catch (URISyntaxException | MalformedURLException | UnsupportedEncodingException e) {
        AsdkLog.e(e);
        throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.ILLEGAL_STATE, e.getMessage());
      }
    }
    // Each build starts a fresh session action on the final URL and replaces any earlier
    // sessionBuilder.
    startSessionAction(webViewUrl);
    return webViewUrl;
  }

  public final String buildDisplayAuthUrl(String serverActionResponse, HashMap<String, String> builder, String userId) throws ASDKException {
    if (builder == null) {
      throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.NULL_VALUE, "Url builder is missing");
    } else {
      String baseUrl;
      try {
        JSONObject serverAction = new JSONObject(serverActionResponse);
        // Unlike buildAuthUrl, web_view_url is read from the top level of the JSON, not from under
        // token.
        baseUrl = serverAction.getString("web_view_url");
        AsdkLog.d("ServerAction url=" + baseUrl);
      }
      catch (JSONException e) {
        AsdkLog.e(e, "unexpectedly unable to parse server action JSON");
        throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.PARSE, ExceptionHandler.getInstance().getErrorDetails(e));
      }
      try {
        URL url = new URL(baseUrl);
        Map<String, String> query_pairs = new LinkedHashMap<>();
        String query = url.getQuery();
        String[] pairs = query.split("&");
        for (String pair : pairs) {
          final int idx = pair.indexOf("=");
          query_pairs.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"), URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
        }
        query_pairs.put("login_hint", userId);
        Uri.Builder builder1;
        builder1 = Uri.parse(new URI(url.getProtocol(), url.getUserInfo(),
                url.getHost(), url.getPort(), url.getPath(), "", "") .toString())
                .buildUpon();
        for (String key : query_pairs.keySet()) {
          builder1.appendQueryParameter(key, query_pairs.get(key));
        }
        // Adds the runtime display type to any existing display value, separated by a space. For
        // example, display popup with type touch gives "popup touch"; with no earlier value it
        // gives "touch". This changes the caller's map.
        if(runTimeVariables.getDisplayType() != null && !TextUtils.isEmpty(runTimeVariables.getDisplayType()))
        {
          String value =  builder.get("display");
          builder.put("display", (value == null ? "" : value + " ") + runTimeVariables.getDisplayType());
        }

        addRequestQueryParams(builder1, builder, false);
        webViewUrl = builder1.toString();
      } catch (URISyntaxException | MalformedURLException | UnsupportedEncodingException e) {
        AsdkLog.e(e);
        throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.ILLEGAL_STATE, e.getMessage());
      }
    }
    // Stores the merged map so returnSuccess can record it as the REM request body.
    this.requestParams = builder;
    startSessionAction(webViewUrl);
    return webViewUrl;
  }

  /**
   * Adds the web_close action to the REM report.
   *
   * @throws ASDKException
   */
  public final void addWebCloseAction() throws ASDKException {
    // The action is timestamped with network or cached time and recorded both in sessionActions
    // and in the REM report for remFlowName.
    SessionAction sessionAction = new SessionAction.Builder()
            .addExtraAction(new Pair<>("actionName", "web_close"))
            .addTimestamp("actionStartTime", networkTime.getSystemOrCachedTime())
            .build();
    sessionActions.add(sessionAction);
    GenerateRemReport.addSessionAction(context,sessionAction, remFlowName);
  }

  /**
   * Records the response in the REM report and completes the flow according to the response body.
   *
   * @param bodyString
   */
  public final void returnSuccess(String bodyString) {
    // All REM bookkeeping is inside this try, so any failure there, including a null
    // sessionBuilder or requestParams, is only logged and the response is still dispatched below.
    try {
      AsdkLog.d("ReturnSuccess REM webview close event captured");
      // add client app parameter status
      GenerateRemReport.getPrimaryAppParams(remFlowName).setStatus("success");
      // Status 200 is recorded whatever the body contains.
      sessionBuilder.addExtraAction(new Pair<>("apiHttpStatus", "200"));
      SessionAction response = GenerateRemReport.buildApiResponseBody(sessionBuilder, bodyString, new JSONObject(requestParams).toString(), this.networkTime.getSystemOrCachedTime(), "", remFlowName);
      this.sessionActions.add(response);
      GenerateRemReport.addSessionAction(this.context, response, remFlowName);
      addWebCloseAction();
    }
    catch (Exception localException) {
      AsdkLog.e(String.format("REM exception in returnSuccess : %s %s ", localException, localException.getMessage()));
    }
    // dispatch on the kind of response
    if (bodyString.contains("access_token")) {
      loadingLiveData.postValue(true);
      AsdkLog.d("AccessToken call for Actions webFlow");
      // The loading flag is cleared on completion and on error.
      disposables.add(repository.saveSessionAndRequestAccessToken(bodyString, callback).doOnComplete(this::hideLoading).subscribe(unit -> { }, throwable -> {
        AsdkLog.e("AccessToken call failed: " + throwable.getMessage());
        hideLoading();
      }));
    }
    else if(bodyString.contains("code") || ( runTimeVariables.isAuthCode() && bodyString.contains("\"statusCode\":303"))) {
      try {
        // The parser receives the session actions recorded so far, including the web_close added
        // above when the REM step succeeded.
        AuthCodeResponse authCodeResponse = Utility.parseRasAuthCodeResponse(runTimeVariables.getUserId(), bodyString, sessionActions, rasPrefs);
        Response<AuthCodeResponse> response = new Response(authCodeResponse);
        AsdkLog.d("Update agent with success message");
        callback.onSuccess(response);
      } catch (Exception ex) {
        AsdkLog.e(ex);
        // A parse failure goes through returnError, which makes its own REM entry and calls
        // callback.onError.
        returnError(ex);
      }
    } else if(bodyString.contains("\"statusCode\":303"))
    {
      repository.handleSprintUsers(bodyString,runTimeVariables.getUserId(),sessionActions,callback);
    }
  }

  /**
   * Records the error in the REM report and passes it on to the callback.
   *
   * @param exception
   */
  public final void returnError(final Exception exception) {
    try {
      AsdkLog.d("REM webview close event captured in returnError(Exception)");
      // If no build method has run, a session action is started on the current webViewUrl, which
      // may be null, so that handleCheckedException has a builder.
      if(sessionBuilder == null)
      {
        startSessionAction(webViewUrl);
      }
      GenerateRemReport.handleCheckedException(sessionBuilder, exception, this.networkTime.getSystemOrCachedTime(), remFlowName);
      SessionAction response = sessionBuilder.build();
      GenerateRemReport.addSessionAction(this.context, response, remFlowName);
      addWebCloseAction();
    }
    catch (Exception localException) {
      AsdkLog.e(String.format("REM exception in ReturnError(Exception) : %s %n %s ", localException, localException.getMessage()));
    }
    // Outside the try, so the callback hears of the error even when REM recording fails.
    callback.onError(exception);
  }

  /**
   * Starts a Remote Event Manager session action for the given API route.
   *
   * @param json
   * @throws ASDKException
   */
  public final void startSessionAction(final String json) throws ASDKException {
    // Replaces any earlier builder. The parameter receives the web-view URL and is stored as
    // apiRoute, under the literal action name ActionType.
    sessionBuilder = new SessionAction.Builder();
    sessionBuilder.addExtraAction(new Pair<>("actionName", "ActionType"), new Pair<>("apiRoute", json), new Pair<>("apiProvider", "eui")).addTimestamp("apiStartTime", this.networkTime.getSystemOrCachedTime());
  }

  @Override
  public final void onCleared() {
    // Disposing before the superclass cleanup cancels pending access-token calls, so their
    // hideLoading handlers no longer run.
    disposables.dispose();
    super.onCleared();
  }
}
