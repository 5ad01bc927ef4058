/*
 * Sends a caller-built SetDoNotSellRequest to the set-do-not-sell endpoint from ConfigCCPA, always
 * with backoff, and reports the outcome through the caller's consumers; without connectivity it
 * broadcasts a set-failed bus event instead.
 */
package com.valsaro.pr.mytmobile.ccpa.service;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.connectionsdk.sdk.TmoConsumer;
import com.valsaro.pr.connectionsdk.sdk.util.Backoff;
import com.valsaro.pr.mytmobile.ccpa.config.ConfigCCPA;
import com.valsaro.pr.mytmobile.ccpa.model.SetDoNotSellRequest;
import com.valsaro.pr.mytmobile.ccpa.statemachine.BusEventsCcpa;
import com.valsaro.pr.mytmobile.common.singleton.AppInstances;

import unnamed.BaseServiceCallable;

/**
 * Callable that sends a request to the setDoNotSell endpoint and receives the response.
 *
 * Usage:
 *      final SetDoNotSellRequest setDoNotSellRequest;
 *      SetDoNotSellServiceCallable callable = new SetDoNotSellServiceCallable(setDoNotSellRequest);
 *      callable.buildAndRequest(onSuccess, onFailure);
 */
public final class SetDoNotSellServiceCallable extends BaseServiceCallable {

    /**
     * Held for the callable's lifetime and serialized only when buildAndRequest runs, so changes
     * made to the object before that call are included in what is sent.
     */
    public final SetDoNotSellRequest request;
    public SetDoNotSellServiceCallable(@NonNull final SetDoNotSellRequest request) {
        this.request = request;
    }

    @SuppressLint("CheckResult")
    public void buildAndRequest(@NonNull final TmoConsumer onSuccess,
                                @NonNull final TmoConsumer onFailure){

        // The offline branch broadcasts SETTING_DO_NOT_SELL_FLAGS_FAILED so that
        // CcpaServiceManager returns from SETTING_DO_NOT_SELL_FLAGS to PENDING_CCPA_REQUESTS;
        // neither consumer is called. The returned subscription is dropped, hence the CheckResult
        // suppression.
        if(verifyInternetAccess()) {
            setTimeouts(2500, 2500)
                    .setRequestMethod(BaseServiceCallable.REQUEST_METHOD)
                    .setPayload(AppInstances.Companion.getSharedGsonInstance().toJson(request))
                    .setBackoff(new Backoff(1, 1.5))
                    .setUrl(ConfigCCPA.getSetDoNotSellUrl())
                    .asObservable()
                    .subscribe(onSuccess, onFailure);
        } else {
            AppInstances.Companion.getEventBus().broadcast(new BusEvent(BusEventsCcpa.SETTING_DO_NOT_SELL_FLAGS_FAILED));
        }
    }
}
