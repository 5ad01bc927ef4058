/*
 * Base for consumers of a token request's string response. Subclasses decide in accept which
 * outcome to handle and call onSuccess or onError. onSuccess parses the token, stores it, reports
 * the raw result, and passes the SSO session id and TTL to the SsoManager. onError only reports
 * and logs. The three fields are injected.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import com.valsaro.tmoid.sdk.AccessToken;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.SsoManager;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;
import com.valsaro.tmoid.sdk.impl.store.AccessTokenSerializer;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.util.JsonUtils;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import timber.log.Timber;

public abstract class LoginTaskCallback implements Consumer<RunnerResponse<String>> {
    @Inject
    public AccessTokenSerializer accessTokenSerializer;
    @Inject
    public RemActionFactory remActionFactory;
    @Inject
    public SsoManager ssoManager;

    @Override
    abstract public void accept(RunnerResponse<String> response);

    public AccessToken onSuccess(String payload) throws AuthenticationException {
        // A parse failure throws AuthenticationException before anything is stored or reported.
        AccessToken token = accessTokenSerializer.fromRasJson(payload);
        // The token reaches the store before the REM report and the session update.
        ActionCreator.getInstance().gotAccessToken(token);

        // Remreport
        ActionCreator.getInstance().remAction(remActionFactory.getRemActionResult("RAS_Response",
                new JsonUtils().getResponseBody(token), null));

        // The session id and TTL come from the parsed token, so the SSO manager follows each
        // successful login.
        ssoManager.setSessionId(token.ssoSessionId());
        ssoManager.setSessionTtl(token.ssoSessionTtl());

        return token;
    }

    public void onError(AgentException t) {
        // send rem action
        ActionCreator.getInstance().remAction(remActionFactory.getRemAction("RAS_Response", t));
        Timber.e("Login Response :%s", t.getMessage());
    }
}
