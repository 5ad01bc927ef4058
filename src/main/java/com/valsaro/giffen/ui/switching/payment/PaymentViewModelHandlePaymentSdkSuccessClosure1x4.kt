/*
 * Ignores the collector and the optional throwable, and resets paymentSdkSuccess to false, whether
 * or not an error was passed.
 */
package com.valsaro.giffen.ui.switching.payment

import kotlinx.coroutines.flow.FlowCollector

internal class PaymentViewModelHandlePaymentSdkSuccessClosure1x4(private val model: PaymentViewModel) : suspend (FlowCollector<String>, Throwable?) -> Unit {
    override suspend fun invoke(flowCollector: FlowCollector<String>, throwable: Throwable?) {
        model.paymentViewState = model.paymentViewState.copy(paymentSdkSuccess = false)
    }
}
