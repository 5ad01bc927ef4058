/*
 * Buys an international data pass by POSTing the given payload to the configured endpoint. Like
 * the data request, buildAndRequest proceeds only when internet access is confirmed. It sets the
 * timeouts, payload, retry backoff and URL, then subscribes the success and error consumers.
 * Without access it silently does nothing. prepare adds the standard headers before the base
 * prepare.
 */
package com.valsaro.pr.mytmobile.io;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.pr.connectionsdk.sdk.HttpMethods;
import com.valsaro.pr.connectionsdk.sdk.TmoConsumer;
import com.valsaro.pr.connectionsdk.sdk.util.Backoff;
import com.valsaro.pr.mytmobile.datapass.config.InternationalDataPassConfig;

import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.security.NoSuchAlgorithmException;

public class IDPPurchaseCallable extends CommonBaseCallable {
    @SuppressLint("CheckResult")
    public void buildAndRequest(@NonNull String payload, @NonNull final TmoConsumer onSuccess, @NonNull final TmoConsumer onError) {
        if (verifyInternetAccess()) {
            this.setTimeouts(CONNECTION_TIMEOUT_MILLIS, READ_TIMEOUT_MILLIS)
                    .setRequestMethod(HttpMethods.POST)
                    .setPayload(payload)
                    .setBackoff(new Backoff(RETRIES, 0.5))
                    .setUrl(InternationalDataPassConfig.getIdpEndpoint())
                    .asObservable()
                    .subscribe(onSuccess, onError);
        }
    }

    @Override
    public void prepare(final HttpURLConnection conn) throws ASDKException, ProtocolException, NoSuchAlgorithmException {
        super.prepare(updateClientWithStandardHeaders(conn));
    }
}
