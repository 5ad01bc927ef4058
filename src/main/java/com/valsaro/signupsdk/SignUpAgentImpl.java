/*
 * Starts the sign-up web view screen with either an access token or an authorization code. Both
 * entry points check the context, the request's OAuth params, the listener and web view
 * availability in that order, and throw on the first check that fails. They then hand the listener
 * to the activity through a static field and pass the request and token value in the intent extras
 * under the same keys. The agent is a lazily created, process-wide singleton.
 */
package com.valsaro.signupsdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.utils.DeviceUtils;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.signupsdk.model.SignUpAPIRequest;
import com.valsaro.signupsdk.responsecallbacklistener.SignUpResponseListener;
import com.valsaro.signupsdk.view.SignUpWebViewActivity;

/**
 * The type Sign up agent impl.
 */
public class SignUpAgentImpl implements SignUpAgent {

  /**
   * Public and static, so code can read or replace the instance directly as well as through
   * getInstance.
   */
  public static SignUpAgentImpl signUpSDKImpl;

  /**
   * Synchronized so that two first calls at once still create only one instance.
   */
  public static synchronized SignUpAgentImpl getInstance() {
    if (signUpSDKImpl == null) {
      signUpSDKImpl = new SignUpAgentImpl();
    }
    return signUpSDKImpl;
  }

  @Override
  public void showAccessTokenSignUp(Context context,
      String accessToken,
      SignUpAPIRequest apiRequest,
      SignUpResponseListener responseListener)
      throws ASDKException {

    if (context == null) {
      throw ExceptionHandler.getInstance()
          .getSystemException(ExceptionCode.NULL_VALUE, "Context is missing");
    }
    else if (apiRequest
        .getDefaultOathParams() == null) {
      throw ExceptionHandler.getInstance()
          .getSystemException(ExceptionCode.NULL_VALUE, "oAuthParams are missing");
    }
    else if (responseListener == null) {
      throw ExceptionHandler.getInstance()
          .getSystemException(ExceptionCode.NULL_VALUE, "Callback listener is missing");
    }
    else if (!DeviceUtils.isWebViewUsable(context)) {
      // The web view check runs only after all the null checks pass.
      throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.NO_WEB_VIEW, "webview not installed");
    }

    String webViewAction = RunTimeVariables.getInstance().getWebViewAction();
    // The listener is stored before the activity starts so the activity can reach it. Each call
    // replaces the listener from the previous call.
    SignUpWebViewActivity.responseListener = responseListener;
    Intent intent = new Intent(context, SignUpWebViewActivity.class);
    Bundle bundle = new Bundle();
    bundle.putParcelable("apiRequest", apiRequest);
    // The access token travels under the key datToken.
    bundle.putString("datToken", accessToken);
    intent.putExtras(bundle);
    // The intent action comes from the runtime variables rather than being fixed here.
    intent.setAction(webViewAction);
    context.startActivity(intent);
  }

  @Override
  public void showAuthCodeSignUp(Context context,
      String code,
      SignUpAPIRequest apiRequest,
      SignUpResponseListener responseListener)
      throws ASDKException {

    if (context == null) {
      throw ExceptionHandler.getInstance()
          .getSystemException(ExceptionCode.NULL_VALUE, "Context is missing");
    }
    else if (apiRequest
        .getDefaultOathParams() == null) {
      throw ExceptionHandler.getInstance()
          .getSystemException(ExceptionCode.NULL_VALUE, "oAuthParams are missing");
    }
    else if (responseListener == null) {
      throw ExceptionHandler.getInstance()
          .getSystemException(ExceptionCode.NULL_VALUE, "Callback listener is missing");
    }
    else if (!DeviceUtils.isWebViewUsable(context)) {
      throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.NO_WEB_VIEW, "webview not installed");
    }

    String webViewAction = RunTimeVariables.getInstance().getWebViewAction();
    // Same static handoff as the access-token path, so the most recent caller's listener is the
    // one the activity sees.
    SignUpWebViewActivity.responseListener = responseListener;
    Intent intent = new Intent(context, SignUpWebViewActivity.class);
    Bundle bundle = new Bundle();
    bundle.putParcelable("apiRequest", apiRequest);
    // The authorization code goes under the same datToken key. This value is the only difference
    // between this method and showAccessTokenSignUp.
    bundle.putString("datToken", code);
    intent.putExtras(bundle);
    intent.setAction(webViewAction);
    context.startActivity(intent);
  }
}
