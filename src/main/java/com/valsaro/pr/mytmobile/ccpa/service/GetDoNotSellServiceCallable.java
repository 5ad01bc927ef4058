/*
 * Builds and sends the request that reads the user's do-not-sell setting. buildAndRequest checks
 * connectivity, serializes the body from createRequest with the shared Gson instance, targets the
 * URL from ConfigCCPA, and subscribes the caller's success and failure consumers. Without
 * connectivity nothing is sent, and a fetch-failed bus event is broadcast instead.
 */
package com.valsaro.pr.mytmobile.ccpa.service;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.connectionsdk.sdk.NetworkCallable;
import com.valsaro.pr.connectionsdk.sdk.TmoConsumer;
import com.valsaro.pr.connectionsdk.sdk.util.Backoff;
import com.valsaro.pr.mytmobile.ccpa.config.ConfigCCPA;
import com.valsaro.pr.mytmobile.ccpa.model.GetDoNotSellRequest;
import com.valsaro.pr.mytmobile.ccpa.statemachine.BusEventsCcpa;
import com.valsaro.pr.mytmobile.common.singleton.AppInstances;
import com.valsaro.pr.mytmobile.login.LoginManager;

import org.koin.java.KoinJavaComponent;

import unnamed.BaseServiceCallable;

/**
 * Callable that sends a request to the getDoNotSell endpoint.
 *
 * Usage:
 *      final GetDoNotSellServiceCallable callable = new GetDoNotSellServiceCallable();
 *      callable.buildAndRequest(onSuccess, onFailure, useBackoff);
 */
public final class GetDoNotSellServiceCallable extends BaseServiceCallable {


    @SuppressLint("CheckResult")
    public void buildAndRequest(@NonNull final TmoConsumer onSuccess,
                                @NonNull final TmoConsumer onFailure,
                                final boolean useBackoff) {

        // The offline failure event lets CcpaServiceManager leave GETTING_DO_NOT_SELL_FLAGS and
        // return to PENDING_CCPA_REQUESTS rather than wait for a response; onFailure is not called
        // on this path.
        if(verifyInternetAccess()) {
            final NetworkCallable request = setTimeouts(2500, 2500)
                            .setRequestMethod(BaseServiceCallable.REQUEST_METHOD)
                            .setPayload(AppInstances.Companion.getSharedGsonInstance().toJson(createRequest()))
                            .setUrl(ConfigCCPA.getGetDoNotSellUrl());

            // Backoff is optional here, unlike the set request, which always applies it.
            if(useBackoff) {
                request.setBackoff(new Backoff(1, 1.5));
            }

            // The subscription handle is discarded, which is why the CheckResult lint is
            // suppressed; results reach the caller only through the two consumers.
            request.asObservable()
                    .subscribe(onSuccess, onFailure);
        } else {
            AppInstances.Companion.getEventBus().broadcast(new BusEvent(BusEventsCcpa.FETCHING_DO_NOT_SELL_FLAGS_FAILED));
        }
    }

    @NonNull
    public final GetDoNotSellRequest createRequest() {

        // The user ID comes from the logged-in session's JWT subject and the brand from
        // ConfigCCPA. The local setting stored in shared preferences is sent with fixed values for
        // the ID type, the do-not-sell type and the rules flag.
        final GetDoNotSellRequest getDoNotSellRequest = new GetDoNotSellRequest();

        getDoNotSellRequest.setIdType("TMOID");
        getDoNotSellRequest.setUserId(KoinJavaComponent.<LoginManager>get(LoginManager.class).getJwtSub());
        getDoNotSellRequest.setBrand(ConfigCCPA.getBrandId());
        getDoNotSellRequest.setDoNotSellType("Global");
        getDoNotSellRequest.setDoNotSellRulesFlag("Yes");
        getDoNotSellRequest.setLocalDoNotSellValue(AppInstances.Companion.getCcpaSharedPreference().getLocalDoNotSellSetting());
        return getDoNotSellRequest;
    }
}
