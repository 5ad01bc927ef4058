/*
 * Supplies the first value of the payment data flow by reading the cart ID from the view model's
 * prospect fact repository and emitting it to the collector.
 */
package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.core.exception.APIException

import kotlinx.coroutines.flow.FlowCollector

/** Fetches required Cart ID from repository */
internal class PaymentAndBillingViewModelFetchPaymentAndBillingDataClosure1x1(
    private val model: PaymentAndBillingViewModel
) : suspend (FlowCollector<String>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<String>) {
        // A null cart ID throws APIException, so nothing is emitted when the ID is missing.
        val cartId = model.prospectFactRepository.getCartId() ?: throw APIException()
        collector.emit(cartId)
    }
}
