package com.valsaro.nalactivitysdk.controller;

import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.functions.Consumer;

/**
 * Logs a biometric registration result; the response still reaches the subscriber unchanged.
 */
public final class NalControllerImpl$RegistrationAuthCodeSuccessConsumer implements Consumer<AuthCodeResponse> {
    @Override
    public final void accept(AuthCodeResponse response) throws Exception {
        AsdkLog.d("bio basRegistrationAuthCode : " + response);
    }
}
