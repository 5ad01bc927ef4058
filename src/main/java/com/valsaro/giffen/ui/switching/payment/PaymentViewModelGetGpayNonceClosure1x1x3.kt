/*
 * Ignores the collector and the optional throwable it receives, and sets paymentSdkSuccess to
 * false on a copy of the view state.
 */
package com.valsaro.giffen.ui.switching.payment

import kotlinx.coroutines.flow.FlowCollector

internal class PaymentViewModelGetGpayNonceClosure1x1x3(private val model: PaymentViewModel) : suspend (FlowCollector<String>, Throwable?) -> Unit {
    override suspend fun invoke(flowCollector: FlowCollector<String>, throwable: Throwable?) {
        model.paymentViewState = model.paymentViewState.copy(paymentSdkSuccess = false)
    }
}
