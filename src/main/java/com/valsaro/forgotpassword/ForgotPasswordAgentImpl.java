/*
 * Opens the forgot-password web page and relays its outcome back to callers. Both show methods
 * delegate to launchForgotPasswordWebView with a fixed auth-code flag. That method validates its
 * inputs, stores the listener in the shared listeners list, sets run-time flags and starts
 * WebViewActivity. When a result reaches the agent through one of the ResponseCallback methods,
 * every stored listener receives it and the list is then emptied, so each registration serves only
 * the next result.
 */
package com.valsaro.forgotpassword;

import android.content.Context;
import android.content.Intent;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.utils.DeviceUtils;
import com.valsaro.commonssdk.utils.Response;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.forgotpassword.webview.WebViewActivity;

import forg.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ForgotPasswordAgentImpl implements ForgotPasswordAgent, ResponseCallback {

    /**
     * Listeners waiting for the next result. Launches add to it, and whichever callback fires
     * first empties it.
     */
    public final ArrayList<ForgotPasswordResponseCallbackListener> listeners;
    public static ForgotPasswordAgentImpl instance = null;

    public ForgotPasswordAgentImpl() {
        listeners = new ArrayList<>();
    }

    /**
     * Creates the shared agent on the first call; later calls return that same object and its
     * listener list.
     */
    public static ForgotPasswordAgent getInstance() {
        if (instance == null) {
            instance = new ForgotPasswordAgentImpl();
        }
        return instance;
    }

    /**
     * Checks run in the order context, oAuthParams, listener, each throwing a NULL_VALUE system
     * exception; datToken and userId are not checked and go into the intent as given. The listener
     * is stored before the WebView check, so it stays registered when NO_WEB_VIEW is thrown.
     */
    public final void launchForgotPasswordWebView(Context context, String datToken, String userId, Map<String, String> oAuthParams, ForgotPasswordResponseCallbackListener listener, boolean isAuthCode) throws ASDKException {
        if (context == null) {
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.NULL_VALUE, "Context is missing");
        }

        if (oAuthParams == null) {
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.NULL_VALUE, "oAuthParams are missing");
        }

        if (listener == null) {
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.NULL_VALUE, "Callback listener is missing");
        }
        AsdkLog.d("Hold forgot password callback listener");
        listeners.add(listener);

        AsdkLog.d("Make an attempt to get DAT token");
        // The params are copied into a HashMap so any Map implementation can be passed as an
        // intent extra.
        HashMap<String, String> oAuthParamsHashMap = new HashMap<>(oAuthParams);

        if (DeviceUtils.isWebViewUsable(context)) {
            // The auth-code flag is kept in RunTimeVariables as well as sent as an intent extra,
            // and clear-cache is set to true on every launch.
            RunTimeVariables.getInstance().setAuthCode(isAuthCode);

            RunTimeVariables.getInstance().setClearCache(true);
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("isAuthCode", isAuthCode);
            intent.putExtra("dat_token", datToken);
            intent.putExtra("oAuthParams", oAuthParamsHashMap);
            intent.putExtra("user_id",userId);
            // NEW_TASK lets startActivity work when context is not an Activity, such as the
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.NO_WEB_VIEW, "webview not installed");
        }
    }

    /**
     * Used for getting callback from webview and serving the listeners for callback
     *
     * @param response forgot password response comes from Forgot password service
     */
    @Override
    public void onSuccess(Response response) {
        AsdkLog.d("Forgot password agent updated with success: " + response.getResult());
        AsdkLog.d("Callback listeners are updated with success response");
        if (listeners != null) {
            // Every listener held since the last callback gets the same response, so two launches
            // before a result both receive this one.
            for (ForgotPasswordResponseCallbackListener listener : listeners) {
                listener.onSuccess(response);
            }
            // Clearing after the loop releases all served listeners; a launch made after this
            // point waits for the next callback.
            listeners.clear();
        }
    }

    /**
     * Used for getting error callback from webview and serving the listeners for callback
     *
     * @param errorType        Type of the error
     * @param errorDescription Error description for the providing error type
     */
    @Override
    public void onError(int errorType, String errorDescription, String errorMsgTest) {
        AsdkLog.d("Forgot password agent updated with error message: " + errorDescription);
        AsdkLog.d("Callback listeners are updated with error response");
        if (listeners != null) {
            for (ForgotPasswordResponseCallbackListener listener : listeners) {
                // The error type, description and extra message are passed to each listener
                // unchanged.
                listener.onError(errorType, errorDescription, errorMsgTest);
            }
            listeners.clear();
        }
    }

    /**
     * Used for getting exception callback from webview and serving the listeners for callback
     *
     * @param asdkException Error description for the providing error type
     */
    @Override
    public void onError(Exception asdkException) {
        AsdkLog.e(asdkException, "Forgot password agent updated with exception");
        AsdkLog.e("Callback listeners are updated with exception");
        if (listeners != null) {
            for (ForgotPasswordResponseCallbackListener listener : listeners) {
                // The exception is logged once here and then handed to each listener as is.
                listener.onError(asdkException);
            }
            listeners.clear();
        }
    }

    @Override
    public void showForgotPasswordPageAccessToken(Context context, String datToken, String userId, Map<String, String> oAuthParams, ForgotPasswordResponseCallbackListener listener) throws ASDKException {
        // Access-token flow: the WebView is launched with isAuthCode set to false.
        launchForgotPasswordWebView(context, datToken, userId, oAuthParams, listener, false);
    }

    @Override
    public void showForgotPasswordPageAuthCode(Context context, String datToken, String userId, Map<String, String> oAuthParams, ForgotPasswordResponseCallbackListener listener) throws ASDKException {
        // Auth-code flow: the same launch with isAuthCode set to true.
        launchForgotPasswordWebView(context, datToken, userId, oAuthParams, listener, true);
    }

}
