/*
 * Sends a guest payment as a JSON POST and reports the outcome to an IUnAuthApiController.
 * buildAndRequest checks connectivity, then configures and subscribes the request. Replies arrive
 * on the main looper thread and go to the inherited handleSuccessResponse, which routes them by
 * status code. Stream errors go to a private consumer that logs them and calls unknownError.
 */
package com.valsaro.pr.mytmobile.payments.unauth.network.callable

import android.os.Looper
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.connectionsdk.sdk.HttpMethods
import com.valsaro.pr.connectionsdk.sdk.TmoConsumer
import com.valsaro.pr.mytmobile.payments.unauth.config.UnAuthPaymentConfig
import com.valsaro.pr.mytmobile.payments.unauth.model.ProcessPaymentRequest
import com.valsaro.pr.mytmobile.payments.unauth.utils.IUnAuthApiController
import java.net.HttpURLConnection
import java.net.ProtocolException
import java.security.NoSuchAlgorithmException

class PaymentProcessCallable(private val request: ProcessPaymentRequest) : UnAuthNetworkCallable() {

    fun buildAndRequest(listener: IUnAuthApiController) {
        // When offline, no request is built and the listener only gets networkFailure.
        if (verifyInternetAccess()) {
            // Unlike the customer validation call, this chain sets no Backoff.
            setTimeouts(connectionTimeOutMillis, readTimeOutMillis)
                .setRequestMethod(HttpMethods.POST)
                .setUrl(UnAuthPaymentConfig.paymentProcessUrl())
                .setPayload(request.toJsonObject(request).toString())
                .asObservable()
                .observeOn(Looper.getMainLooper().thread)
                .subscribeHighPriority(TmoConsumer<Any> {
                    handleSuccessResponse(it, listener)
                }, PaymentProcessErrorConsumer<Any>(listener))
        } else {
           listener.networkFailure()
        }
    }

    @Throws(ASDKException::class, ProtocolException::class, NoSuchAlgorithmException::class)
    override fun prepare(client: HttpURLConnection) {
        // The standard headers are added before the parent preparation runs.
        val harmonizedClient = updateClientWithStandardHeaders(client)
        super.prepare(harmonizedClient)
    }

    private class PaymentProcessErrorConsumer<T>(private val listener : IUnAuthApiController):
            TmoConsumer<Any> {
            /**
             * Receives any error the observable emits and forwards it unchanged, so the listener
             * sees the raw object.
             */
            override fun accept(t: Any) {
                TmoLog.e("<GuestPay> ${t.toString()}")
                listener.unknownError(t)
            }
    }
}
