package com.valsaro.nalactivitysdk.controller;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.functions.Function;

import loginflow.EventHandler;

/**
 * A failed email send is logged and reported as false instead of an error.
 */
public final class NalControllerImpl$SendEmailErrorFunction implements Function<Throwable, Boolean> {
    @Override
    public final Boolean apply(Throwable throwable) throws Exception {
        AsdkLog.d(EventHandler.buildMessage(throwable, new StringBuilder("sendEmail error: ")));
        return false;
    }
}
