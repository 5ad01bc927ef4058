/*
 * Declares the two fallback login calls, which differ only in whether a token or an auth code is
 * requested; both take the same four arguments and may throw ASDKException.
 */
package com.valsaro.fallbackloginsdk;

import android.content.Context;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.fallbackloginsdk.listener.FallbackResponseListener;
import com.valsaro.fallbackloginsdk.model.FallbackLoginAPIRequest;

/**
 * Opens the fallback login web page; the access token or auth code reaches the listener.
 */
public interface FallbackLoginAgent {
    /**
     * The outcome arrives through responseListener, not through a return value.
     */
    void showAccessTokenFallbackLogin(Context context, String datToken, FallbackLoginAPIRequest fallbackLoginAPIRequest,
                                      FallbackResponseListener responseListener) throws ASDKException;

    /**
     * Takes the same arguments as the token flow.
     */
    void showAuthCodeFallbackLogin(Context context, String datToken, FallbackLoginAPIRequest fallbackLoginAPIRequest,
                                   FallbackResponseListener responseListener) throws ASDKException;
}
