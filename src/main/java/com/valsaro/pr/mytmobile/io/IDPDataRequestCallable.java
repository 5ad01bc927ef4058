/*
 * Fetches international data pass data with a GET to the configured endpoint. buildAndRequest runs
 * only when internet access is confirmed. It then sets the timeouts, a retry backoff and the URL,
 * and subscribes the success and error consumers to the observable. Without access it does
 * nothing, and neither consumer is called. prepare adds the standard headers before the base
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

public class IDPDataRequestCallable extends CommonBaseCallable {
    /**
     * The subscription result is not kept, so this method gives callers nothing to cancel.
     */
    @SuppressLint("CheckResult")
    public void buildAndRequest(@NonNull final TmoConsumer onSuccess, @NonNull final TmoConsumer onError) {
        if (verifyInternetAccess()) {
            this.setTimeouts(CONNECTION_TIMEOUT_MILLIS, READ_TIMEOUT_MILLIS)
                    .setRequestMethod(HttpMethods.GET)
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
