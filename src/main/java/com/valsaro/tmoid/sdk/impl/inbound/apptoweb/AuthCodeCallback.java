/*
 * Handles the result of an authorization code request for the app-to-web flow. onSuccess and
 * onSuccessCode both report a RAS_Response action, parse the JSON into an AuthCode, and save its
 * SSO session id and TTL in SsoManager. onSuccess then opens the caller's redirect URI with the
 * code and state attached. onError reports the same action with the error, and toAPIResponse turns
 * a finished request into an APIResponse. The injected fields must be set before any method runs.
 */
package com.valsaro.tmoid.sdk.impl.inbound.apptoweb;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.valsaro.tmoid.helperlib.impl.APIResponse;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.SsoManager;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import timber.log.Timber;

public abstract class AuthCodeCallback implements Consumer<RunnerResponse<String>> {
  public static final String ERROR_KEY = "authorization_code_response"; 
  
  /**
   * Query parameter names read from the stored app-to-web URI and written onto the redirect.
   */
  public static final String REDIRECT_URI = "redirect_uri";
  public static final String STATE = "state";
  public static final String AUTH_CODE = "code";
  
    @Inject
    public Context context;

    @Inject
    public AuthCodeSerializer authCodeSerializer;

    @Inject
    public RemActionFactory remActionFactory;
    @Inject
    public SsoManager ssoManager;

    public AuthCodeCallback() {
    }

    public void onError(AgentException error) {
        ActionCreator.getInstance().remAction(remActionFactory.getRemAction("RAS_Response", error));
        Timber.e("Authcode Error :", error.getMessage());
    }

    public AuthCode onSuccess(String s) throws AuthenticationException {
    ActionCreator.getInstance().remAction(remActionFactory.getRemAction("RAS_Response", null));
        AuthCode result = authCodeSerializer.fromAuthJson(s);

        // Save the sso session id
        ssoManager.setSessionId(result.ssoSessionId());
    ssoManager.setSessionTtl(result.ssoSessionTtl());
        /*
        Open the app-to-web redirect uri with the returned authorization code and state
         */
        State state = Store.getInstance().getState();
        // The stored URI nests the real target. If it carries redirect_uri=R and state=S, the URI
        // opened is R with code set to the parsed code and state set to S.
        Uri uri = Uri.parse(state.appToWeb().redirectUri());
        uri = Uri.parse(uri.getQueryParameter(REDIRECT_URI))
            .buildUpon()
            .appendQueryParameter(AUTH_CODE, result.code())
            .appendQueryParameter(STATE, uri.getQueryParameter(STATE))
            .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        // Reached only after parsing and the session save complete; a parse failure throws
        // AuthenticationException before anything is opened.
        context.startActivity(intent);
        return result;
    }

  public AuthCode onSuccessCode(String s) throws AuthenticationException {
    ActionCreator.getInstance().remAction(remActionFactory.getRemAction("RAS_Response", null));
    AuthCode result = authCodeSerializer.fromAuthJson(s);

    // Save the sso session id
    ssoManager.setSessionId(result.ssoSessionId());
    ssoManager.setSessionTtl(result.ssoSessionTtl());
    return result;

  }
  
    public APIResponse toAPIResponse(RunnerResponse<AuthCode> res) {
        APIResponse apiResponse = new APIResponse(context);
        if (res.isSuccess()) {
            // A success is returned as the Gson JSON of the AuthCode in the token field; a failure
            // carries the request's error instead.
            apiResponse.setToken(authCodeSerializer.toString(res.getResult()));
    } else {
      apiResponse.setAgent_exception(res.getError());
    }
    return apiResponse;
  }
}
