/*
 * Submits a one-time payment by POSTing the payment model as JSON to the configured process URL.
 * buildAndRequest checks internet access first. When access is missing, it calls the notifier
 * instead of starting a request, so the caller learns the payment was never sent. prepare adds the
 * standard headers plus trace, channel and application headers before the base prepare.
 */
package com.valsaro.pr.mytmobile.io;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.google.gson.GsonBuilder;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.pr.analyticssdk.sdk.activationid.TraceId;
import com.valsaro.pr.connectionsdk.sdk.HttpMethods;
import com.valsaro.pr.connectionsdk.sdk.TmoConsumer;
import com.valsaro.pr.mytmobile.payments.otp.config.OneTimePaymentConfig;
import com.valsaro.pr.mytmobile.payments.otp.model.OTPRequestPaymentModel;

import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.security.NoSuchAlgorithmException;

public class OTPProcessCallable extends CommonBaseCallable {
    /**
     * Fixed to POST and shared by every instance.
     */
    public final static String processMethod = HttpMethods.POST;

    @SuppressLint("CheckResult")
    public void buildAndRequest(@NonNull OTPRequestPaymentModel model,
                                @NonNull final TmoConsumer onSuccess,
                                @NonNull final TmoConsumer onError,
                                @NonNull final INoInternetNotifier notifier) {
        if (verifyInternetAccess()) {
            // HTML escaping is turned off so characters such as < or & in the model stay literal
            // in the JSON body.
            String payload = new GsonBuilder().disableHtmlEscaping().create().toJson(model);
            // Uses the OTP timeouts, 10000 for both connect and read, instead of the common
            // constants.
            this.setTimeouts(Timeout.OTP.PROCESS_CONNECT,
                            Timeout.OTP.PROCESS_READ)
                    .setRequestMethod(processMethod)
                    .setUrl(OneTimePaymentConfig.getOTPProcessPaymentUrl())
                    .setPayload(payload)
                    .asObservable()
                    .subscribe(onSuccess, onError);
        } else {
            notifier.onNoInternet();
        }
    }

    @Override
    public void prepare(final HttpURLConnection conn) throws Exception {
        HttpURLConnection connection = updateClientWithStandardHeaders(conn);
        // A single trace id fills both interactionId and activityId, so the two headers always
        // match within a request.
        String activityId = TraceId.getInstance().getTraceId().toString();
        connection.setRequestProperty("interactionId", activityId);
        connection.setRequestProperty("activityId", activityId);
        connection.setRequestProperty("channel_id", "WEB");
        connection.setRequestProperty("application_id", "<application-id>");

        super.prepare(connection);
    }
}
