/*
 * Fetches one-time-payment bill data with a GET request when internet access is available; when it
 * is not, it only logs the missing connection to crash reporting. Data and errors are delivered to
 * the two consumers passed in, and prepare adds the standard headers to the connection before the
 * base class prepares it.
 */
package com.valsaro.pr.mytmobile.io;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.valsaro.pr.connectionsdk.sdk.HttpMethods;
import com.valsaro.pr.connectionsdk.sdk.TmoConsumer;
import com.valsaro.pr.connectionsdk.sdk.util.Backoff;
import com.valsaro.pr.mytmobile.payments.analytics.PaymentCrashlyticsV2;
import com.valsaro.pr.mytmobile.payments.otp.config.OneTimePaymentConfig;

import java.net.HttpURLConnection;

public class OTPBillDataRequestCallable extends CommonBaseCallable{
    public static final String requestMethod = HttpMethods.GET;

    @SuppressLint("CheckResult")
    public void buildAndRequest(@NonNull TmoConsumer processData,@NonNull TmoConsumer processError) {
        if(verifyInternetAccess()) {
            // The chained setters configure this callable before asObservable is called. The
            // returned subscription is not kept, which is the ignored result the CheckResult
            // suppression covers.
            setTimeouts(5000, 5000)
                    .setRequestMethod(requestMethod)
                    .setBackoff(new Backoff(2, 0.5))
                    .setUrl(OneTimePaymentConfig.getOTPBillDataUrl())
                    .asObservable()
                    .subscribe(processData, processError);
        }else {
            // Neither consumer is called in this branch, so an offline caller gets no data and no
            // error callback.
            PaymentCrashlyticsV2.logNoInternetBillData();
        }
    }

    @Override
    public void prepare(HttpURLConnection client) throws Exception {
        super.prepare(updateClientWithStandardHeaders(client));
    }
}
