package com.valsaro.forgotpassword;

import android.content.Context;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import java.util.Map;

/**
 * Opens the forgot password page; the result (access token or auth code) reaches the listener.
 */
public interface ForgotPasswordAgent {
    void showForgotPasswordPageAccessToken(Context context, String datToken, String userId, Map<String, String> oAuthParams, ForgotPasswordResponseCallbackListener listener) throws ASDKException;

    void showForgotPasswordPageAuthCode(Context context, String datToken, String userId, Map<String, String> oAuthParams, ForgotPasswordResponseCallbackListener listener) throws ASDKException;
}
