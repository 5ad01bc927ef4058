/*
 * Logs each successful registered-list response at debug level by casting the item to
 * BasListResponse and adding it after a prefix.
 */
package com.valsaro.nalactivitysdk.controller;

import com.valsaro.bassdk.models.BasListResponse;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.functions.Consumer;

public final class NalControllerImpl$ListSuccessConsumer implements Consumer {
    @Override
    public final void accept(Object o) throws Exception {
        AsdkLog.d("bio basListResponse : " + (BasListResponse)o);
    }
}
