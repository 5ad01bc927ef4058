/*
 * Starts the fallback login web view after checking its inputs, using one lazily created shared
 * instance. Both public methods run the same steps: validate, check that a web view is usable,
 * store the listener in a static field on FallbackLoginWebViewActivity, then start that activity.
 * The activity gets the request and DAT token as intent extras under "apiRequest" and "datToken",
 * and its action comes from RunTimeVariables. When no web view is usable, NO_WEB_VIEW is passed to
 * the ExceptionHandler instead and nothing is started.
 */
package com.valsaro.fallbackloginsdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Keep;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.utils.DeviceUtils;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.fallbackloginsdk.listener.FallbackResponseListener;
import com.valsaro.fallbackloginsdk.model.FallbackLoginAPIRequest;
import com.valsaro.fallbackloginsdk.view.FallbackLoginWebViewActivity;

/**
 * Implementation class for the {@link FallbackLoginAgent} interface
 */
public class FallbackLoginAgentImpl implements FallbackLoginAgent {
    /**
     * Shared instance, set on the first getInstance call.
     */
    public static FallbackLoginAgentImpl instance;

    /**
     * Synchronized so that two threads calling at the same time on first use do not create two
     * instances.
     */
    @Keep
    public static synchronized FallbackLoginAgentImpl getInstance() {
        if (instance == null) {
            instance = new FallbackLoginAgentImpl();
        }
        return instance;
    }

    /**
     * Opens the fallback login web view for the access token flow.
     *
     * @param responseListener   the {@link FallbackResponseListener} instance to receive the response
     * @throws ASDKException
     */
    @Override
    public final void showAccessTokenFallbackLogin(Context context, String datToken, FallbackLoginAPIRequest fallbackLoginAPIRequest,
                                             FallbackResponseListener responseListener) throws ASDKException {
        // Checks run first, so bad input throws before the static listener is replaced or any
        // activity starts.
        performChecks(context, fallbackLoginAPIRequest, responseListener);
        if (DeviceUtils.isWebViewUsable(context)) {
            String action = RunTimeVariables.getInstance().getWebViewAction();
            // The listener reaches the activity through a static field, not the intent, so each
            // call replaces the listener of any earlier call.
            FallbackLoginWebViewActivity.responseListener = responseListener;
            Intent intent = new Intent(context, FallbackLoginWebViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("apiRequest", fallbackLoginAPIRequest);
            bundle.putString("datToken", datToken);
            intent.putExtras(bundle);
            // The action comes from RunTimeVariables, so the intent carries whatever action that
            // shared state holds at call time.
            intent.setAction(action);
            context.startActivity(intent);
        } else {
            // On this path no listener is stored and no exception is thrown here, so the caller's
            // listener is not invoked by this method.
            ExceptionHandler.getInstance().handleCustomException(ExceptionCode.NO_WEB_VIEW, "webview not installed");
        }
    }

    /**
     * Opens the fallback login web view for the auth code flow.
     *
     * @param responseListener  the {@link FallbackResponseListener} instance to receive the response
     * @throws ASDKException
     */
    @Override
    public final void showAuthCodeFallbackLogin(Context context, String datToken, FallbackLoginAPIRequest fallbackLoginAPIRequest,
                                          FallbackResponseListener responseListener) throws ASDKException {
        // Same steps as showAccessTokenFallbackLogin, with the same extras keys and action source.
        performChecks(context, fallbackLoginAPIRequest, responseListener);
        if (DeviceUtils.isWebViewUsable(context)) {
            String action = RunTimeVariables.getInstance().getWebViewAction();
            FallbackLoginWebViewActivity.responseListener = responseListener;
            Intent intent = new Intent(context, FallbackLoginWebViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("apiRequest", fallbackLoginAPIRequest);
            bundle.putString("datToken", datToken);
            intent.putExtras(bundle);
            intent.setAction(action);
            context.startActivity(intent);
        } else {
            ExceptionHandler.getInstance().handleCustomException(ExceptionCode.NO_WEB_VIEW, "webview not installed");
        }
    }

    /**
     * Throws a NULL_VALUE system exception for the first missing item, checked in the order
     * context, OAuth parameters, listener.
     */
    private void performChecks(Context context, FallbackLoginAPIRequest deviceRequest, FallbackResponseListener responseListener) throws ASDKException {
        if (context == null) {
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.NULL_VALUE, "Context is missing");
        }

        if (deviceRequest.getDefaultOathParams() == null) {
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.NULL_VALUE, "oAuthParams are missing");
        }
        if (responseListener == null) {
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.NULL_VALUE, "Callback listener is missing");
        }
    }

}
