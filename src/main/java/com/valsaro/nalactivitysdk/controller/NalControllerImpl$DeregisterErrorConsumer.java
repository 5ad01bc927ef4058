/*
 * Logs a failed deregister call at debug level: it casts the received item to Throwable and builds
 * the message after a fixed prefix.
 */
package com.valsaro.nalactivitysdk.controller;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.functions.Consumer;

import loginflow.EventHandler;

public final class NalControllerImpl$DeregisterErrorConsumer implements Consumer {
    @Override
    public final void accept(Object o) throws Exception {
        AsdkLog.d(EventHandler.buildMessage((Throwable) o, new StringBuilder("bio basDeregisterResponse error: ")));
    }
}
