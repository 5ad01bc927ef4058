/*
 * Base consumer for auth-code login responses. It shares the parsing and reporting steps, while
 * subclasses decide in accept how to route a response. On success it parses the auth code,
 * publishes it to the store, reports the RAS_Response result and records the SSO session id and
 * TTL. On error it only reports the failure. The three injected fields must be filled before
 * either helper runs.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal.authCode;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.SsoManager;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCode;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCodeSerializer;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.util.JsonUtils;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import timber.log.Timber;

public abstract class LoginTaskAuthCodeCallBack implements Consumer<RunnerResponse<String>> {

    @Inject
    public AuthCodeSerializer authCodeSerializer;
    @Inject
    public RemActionFactory remActionFactory;
    @Inject
    public SsoManager ssoManager;

    /**
     * Only reports the error and logs it; it does not touch the store's auth code or the session.
     */
    public void onError(AgentException error) {
        ActionCreator.getInstance().remAction(remActionFactory.getRemAction("RAS_Response", error));
        Timber.e("Login Auth Code Exception: ", error.getMessage());
    }

    /**
     * Parsing happens first, so an AuthenticationException from fromAuthJson leaves the store, the
     * report and the session untouched. The session id and TTL are set only after the code has
     * been published.
     */
    public AuthCode onSuccess(String response) throws AuthenticationException {
        AuthCode authCode = authCodeSerializer.fromAuthJson(response);
        ActionCreator.getInstance().gotAuthCode(authCode);
        ActionCreator.getInstance().remAction(remActionFactory.getRemActionResult("RAS_Response", new JsonUtils().getResponseBodyAuthCode(authCode), null));
        ssoManager.setSessionId(authCode.ssoSessionId());
        ssoManager.setSessionTtl(authCode.ssoSessionTtl());
        return authCode;
    }

    @Override
    public abstract void accept(RunnerResponse<String> authCodeResponse);
}
