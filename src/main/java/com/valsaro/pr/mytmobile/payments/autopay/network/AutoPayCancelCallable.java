/*
 * Sends the AutoPay cancel request. When the device is online, buildAndRequest sets up a POST with
 * timeouts, retry backoff, the cancel URL and a client facts payload, then subscribes the two
 * callbacks. Before the request is sent, prepare adds the AUTO_PAY_DELETE operation header and the
 * standard headers to the connection.
 */
package com.valsaro.pr.mytmobile.payments.autopay.network;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.pr.connectionsdk.sdk.HttpMethods;
import com.valsaro.pr.connectionsdk.sdk.TmoConsumer;
import com.valsaro.pr.connectionsdk.sdk.util.Backoff;
import com.valsaro.pr.mytmobile.cardengine.ClientFactsBuilder;
import com.valsaro.pr.mytmobile.io.CommonBaseCallable;
import com.valsaro.pr.mytmobile.io.INoInternetNotifier;
import com.valsaro.pr.mytmobile.payments.autopay.model.config.AutoPayConfig;

import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.security.NoSuchAlgorithmException;

public class AutoPayCancelCallable extends CommonBaseCallable {
    public static final String httpMethod = HttpMethods.POST;

    @SuppressLint("CheckResult")
    public void buildAndRequest(@NonNull TmoConsumer successResponseCallback,
                                @NonNull TmoConsumer errorResponseCallback,
                                @NonNull INoInternetNotifier noInternetNotifier) {
        // With no connection nothing is built or sent; only the notifier is called.
        if (hasInternetConnection()) {
            // Both timeouts are 10000, and the Backoff takes the inherited RETRIES with 0.5. The
            // value returned by subscribe is not kept, hence the CheckResult suppression.
            setTimeouts(10000, 10000)
                    .setRequestMethod(httpMethod)
                    .setBackoff(new Backoff(RETRIES, 0.5))
                    .setUrl(AutoPayConfig.cancelAutoPayUrl())
                    .setPayload(ClientFactsBuilder.getClientFactsPayload())
                    .asObservable()
                    .subscribe(successResponseCallback, errorResponseCallback);
        } else {
            noInternetNotifier.onNoInternet();
        }

    }

    @Override
    public void prepare(HttpURLConnection connection) throws ASDKException, ProtocolException, NoSuchAlgorithmException {
        // The operation header is set first, then the connection goes through
        // updateClientWithStandardHeaders and super.prepare.
        connection.setRequestProperty("x-tmo-operation", "AUTO_PAY_DELETE");
        super.prepare(updateClientWithStandardHeaders(connection));
    }
}
