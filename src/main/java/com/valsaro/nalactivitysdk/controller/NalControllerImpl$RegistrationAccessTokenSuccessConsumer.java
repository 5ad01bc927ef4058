package com.valsaro.nalactivitysdk.controller;

import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.functions.Consumer;

/**
 * Logs a biometric registration result; the response still reaches the subscriber unchanged.
 */
public final class NalControllerImpl$RegistrationAccessTokenSuccessConsumer implements Consumer<AccessTokenResponse> {
    @Override
    public final void accept(AccessTokenResponse response) throws Exception {
        AsdkLog.d("bio basRegistrationAccessToken : " + response);
    }
}
