package com.valsaro.nalactivitysdk.controller;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.functions.Consumer;

import loginflow.EventHandler;

/**
 * Logs a failed biometric registration; the error still reaches the subscriber unchanged.
 */
public final class NalControllerImpl$RegistrationAccessTokenErrorConsumer implements Consumer<Throwable> {
    @Override
    public final void accept(Throwable throwable) throws Exception {
        AsdkLog.d(EventHandler.buildMessage(throwable, new StringBuilder("bio basRegistrationAccessToken error: ")));
    }
}
