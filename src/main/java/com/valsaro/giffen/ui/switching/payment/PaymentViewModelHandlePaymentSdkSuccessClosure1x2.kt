/*
 * Ignores the collector it receives and replaces paymentViewState with a copy whose
 * paymentSdkSuccess is true.
 */
package com.valsaro.giffen.ui.switching.payment

import kotlinx.coroutines.flow.FlowCollector

internal class PaymentViewModelHandlePaymentSdkSuccessClosure1x2(private val model: PaymentViewModel) : suspend (FlowCollector<String>) -> Unit {
    override suspend fun invoke(flowCollector: FlowCollector<String>) {
        model.paymentViewState = model.paymentViewState.copy(paymentSdkSuccess = true)
    }
}
