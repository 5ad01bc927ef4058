/*
 * Logs each successful deregister response at debug level by casting the received item to
 * BasDeregisterResponse and adding it after a prefix.
 */
package com.valsaro.nalactivitysdk.controller;

import com.valsaro.bassdk.models.BasDeregisterResponse;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.functions.Consumer;

public final class NalControllerImpl$DeregisterSuccessConsumer implements Consumer {
    @Override
    public final void accept(Object o) throws Exception {
        AsdkLog.d("bio basDeregisterResponse : " + (BasDeregisterResponse)o);
    }
}
