/*
 * Checks a guest customer's details by POSTing a ValidateCustomerRequest as JSON. Only when a
 * connection is available is the request built with the base timeouts and a Backoff made from
 * retries and the 0.5 increase. Replies come back on the main looper thread to the inherited
 * handleSuccessResponse for status-based routing. Stream errors go to a private consumer that logs
 * them and calls unknownError, and prepare adds the standard headers before the parent
 * preparation.
 */
package com.valsaro.pr.mytmobile.payments.unauth.network.callable

import android.os.Looper
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.connectionsdk.sdk.HttpMethods
import com.valsaro.pr.connectionsdk.sdk.TmoConsumer
import com.valsaro.pr.connectionsdk.sdk.util.Backoff
import com.valsaro.pr.mytmobile.payments.unauth.config.UnAuthPaymentConfig
import com.valsaro.pr.mytmobile.payments.unauth.model.ValidateCustomerRequest
import com.valsaro.pr.mytmobile.payments.unauth.utils.IUnAuthApiController
import java.net.HttpURLConnection
import java.net.ProtocolException
import java.security.NoSuchAlgorithmException

class ValidateCustomerCallable(private val request: ValidateCustomerRequest) : UnAuthNetworkCallable() {

    fun buildAndRequest(listener: IUnAuthApiController) {
        if (verifyInternetAccess()) {
            setTimeouts(connectionTimeOutMillis, readTimeOutMillis)
                .setRequestMethod(HttpMethods.POST)
                .setBackoff(Backoff(retries, backOffPercentageIncrease))
                .setUrl(UnAuthPaymentConfig.validateCustomerUrl())
                .setPayload(request.toJsonObject(request).toString())
                .asObservable()
                .observeOn(Looper.getMainLooper().thread)
                .subscribeHighPriority(TmoConsumer<Any> {
                handleSuccessResponse(it, listener)
            }, ValidateCustomerErrorConsumer<Any>(listener))

        } else {
            // No request is made offline; only the networkFailure callback fires.
            listener.networkFailure()
        }
    }

    private class ValidateCustomerErrorConsumer<T>(private val listener : IUnAuthApiController) : TmoConsumer<Any> {
        override fun accept(t: Any) {
            // Logs the error text without the "<GuestPay>" tag that the payment call uses.
            TmoLog.e(t.toString())
            listener.unknownError(t)
        }
    }

    @Throws(ASDKException::class, ProtocolException::class, NoSuchAlgorithmException::class)
    override fun prepare(client: HttpURLConnection) {
        // The headers must be on the connection before super.prepare runs.
        val harmonizedClient = updateClientWithStandardHeaders(client)
        super.prepare(harmonizedClient)
    }
}
