/*
 * Sends the AutoPay enrollment request. The constructor converts the AutoPayEnrollRequest to a
 * JsonObject once. When the device is online, buildAndRequest POSTs that object, passed through
 * ClientFactsBuilder.getClientFactsPayload, to the sign-up URL and hands the response to the two
 * callbacks. prepare adds the AUTO_PAY_SETUP operation header and the standard headers.
 */
package com.valsaro.pr.mytmobile.payments.autopay.network;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.pr.connectionsdk.sdk.HttpMethods;
import com.valsaro.pr.connectionsdk.sdk.TmoConsumer;
import com.valsaro.pr.connectionsdk.sdk.util.Backoff;
import com.valsaro.pr.mytmobile.cardengine.ClientFactsBuilder;
import com.valsaro.pr.mytmobile.io.CommonBaseCallable;
import com.valsaro.pr.mytmobile.io.INoInternetNotifier;
import com.valsaro.pr.mytmobile.payments.autopay.model.AutoPayEnrollRequest;
import com.valsaro.pr.mytmobile.payments.autopay.model.config.AutoPayConfig;

import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.security.NoSuchAlgorithmException;

public class AutoPaySetupCallable extends CommonBaseCallable {

    public JsonObject enrollPayload;

    public AutoPaySetupCallable(@NonNull AutoPayEnrollRequest autoPayEnrollRequest) {
        // The conversion happens here, so changes made to the request object after construction
        // are not sent; the public enrollPayload itself is read only when buildAndRequest runs.
        this.enrollPayload = autoPayEnrollRequest.toJsonObject();
    }

    @SuppressLint("CheckResult")
    public void buildAndRequest(@NonNull TmoConsumer successResponseCallback,
                                @NonNull TmoConsumer errorResponseCallback,
                                @NonNull INoInternetNotifier noInternetNotifier) {
        // Without a connection only the notifier is called and nothing is sent.
        if (hasInternetConnection()) {
            // Uses the same timeouts, backoff and CheckResult handling as the cancel request, but
            // with the sign-up URL and the enrollment payload.
            setTimeouts(10000, 10000)
                    .setRequestMethod(HttpMethods.POST)
                    .setBackoff(new Backoff(RETRIES, 0.5))
                    .setUrl(AutoPayConfig.signUpAutoPayUrl())
                    .setPayload(ClientFactsBuilder.getClientFactsPayload(enrollPayload))
                    .asObservable()
                    .subscribe(successResponseCallback, errorResponseCallback);
        } else {
            noInternetNotifier.onNoInternet();
        }
    }

    @Override
    public void prepare(HttpURLConnection connection) throws ASDKException, ProtocolException, NoSuchAlgorithmException {
        connection.setRequestProperty("x-tmo-operation", "AUTO_PAY_SETUP");
        super.prepare(updateClientWithStandardHeaders(connection));
    }


}
