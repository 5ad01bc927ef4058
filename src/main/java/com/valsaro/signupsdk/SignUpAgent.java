package com.valsaro.signupsdk;

import android.content.Context;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.signupsdk.model.SignUpAPIRequest;
import com.valsaro.signupsdk.responsecallbacklistener.SignUpResponseListener;

/**
 * Opens the sign-up web page; the access token or auth code reaches the listener.
 */
public interface SignUpAgent {
  void showAccessTokenSignUp(Context context, String accessToken, SignUpAPIRequest apiRequest,
      SignUpResponseListener responseListener) throws ASDKException;

  void showAuthCodeSignUp(Context context, String code, SignUpAPIRequest apiRequest,
      SignUpResponseListener responseListener) throws ASDKException;
}
