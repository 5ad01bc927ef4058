/*
 * Sends a GET request for payment data and hands the result to caller-supplied consumers. The URL
 * depends on the constructor flag: the one-time-payment bill data URL or the CCS data endpoint.
 * buildAndRequest checks connectivity first and, when offline, only calls the notifier. When
 * online, it sets timeouts, method, backoff and URL on the inherited builder and subscribes both
 * consumers to the resulting observable. prepare optionally adds a flow header, applies the
 * standard headers, then hands the connection to the base preparation.
 */
package com.valsaro.pr.mytmobile.payments.common;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.pr.connectionsdk.sdk.HttpMethods;
import com.valsaro.pr.connectionsdk.sdk.TmoConsumer;
import com.valsaro.pr.connectionsdk.sdk.util.Backoff;
import com.valsaro.pr.mytmobile.io.CommonBaseCallable;
import com.valsaro.pr.mytmobile.io.INoInternetNotifier;
import com.valsaro.pr.mytmobile.payments.common.config.CCSConfig;
import com.valsaro.pr.mytmobile.payments.otp.config.OneTimePaymentConfig;

import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.security.NoSuchAlgorithmException;

public class PaymentDataCallable extends CommonBaseCallable {

    public static final String HTTP_METHOD = HttpMethods.GET;

    /**
     * When true, prepare adds the auto-pay-delete flow header to the request.
     */
    public final boolean autoPayDelete;
    /**
     * When true, the one-time-payment bill data URL is used instead of the CCS data endpoint.
     */
    public final boolean oneTimePayment;

    public PaymentDataCallable( boolean autoPayDelete, boolean oneTimePayment ) {
        this.autoPayDelete  = autoPayDelete;
        this.oneTimePayment = oneTimePayment;
    }

    @Override
    public void prepare( HttpURLConnection clientWrapper ) throws ASDKException, ProtocolException, NoSuchAlgorithmException {

        // The header is set before the standard headers and base preparation run; when the flag is
        // false, no flow header is sent.
        if ( autoPayDelete ) {
            clientWrapper.setRequestProperty( "x-tmo-payment-flow", "auto-pay-delete" );
        }
        super.prepare( updateClientWithStandardHeaders( clientWrapper ) );
    }

    /**
     * The value returned by subscribe is discarded, so this request cannot be cancelled from here;
     * the lint warning for the ignored result is suppressed.
     */
    @SuppressLint( "CheckResult" )
    public void buildAndRequest( @NonNull TmoConsumer consumerSuccess, @NonNull TmoConsumer consumerError, @NonNull INoInternetNotifier noInternetNotifier ) {
        if ( verifyInternetAccess() ) {
            setTimeouts( CommonBaseCallable.CONNECTION_TIMEOUT_MILLIS, CommonBaseCallable.READ_TIMEOUT_MILLIS )
                    .setRequestMethod( HTTP_METHOD )
                    .setBackoff( new Backoff( CommonBaseCallable.RETRIES, 0.5 ) )
                    .setUrl( oneTimePayment ? OneTimePaymentConfig.getOTPBillDataUrl() : CCSConfig.getCCSDataEndpoint() )
                    .asObservable()
                    .subscribe( consumerSuccess, consumerError );
        } else {
            // Offline: no request is built and neither consumer is ever called.
            noInternetNotifier.onNoInternet();
        }
    }

}
