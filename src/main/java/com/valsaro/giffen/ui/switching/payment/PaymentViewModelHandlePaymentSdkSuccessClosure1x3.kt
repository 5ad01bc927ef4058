/*
 * Takes a collector and a non-null throwable, logs the throwable as a card-nonce error, and passes
 * it to onFullScreenErrorPage. The collector is never used, so nothing is emitted.
 */
package com.valsaro.giffen.ui.switching.payment

import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

internal class PaymentViewModelHandlePaymentSdkSuccessClosure1x3(private val model: PaymentViewModel) : suspend (FlowCollector<String>, Throwable) -> Unit {
    override suspend fun invoke(flowCollector: FlowCollector<String>, throwable: Throwable) {
        TmoLog.e("Giffen getCreditCardNonce() error: $throwable")
        model.onFullScreenErrorPage(
            throwable = throwable
        )
    }
}
