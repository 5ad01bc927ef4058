/*
 * Passes on the payment card pKitNonce of each nonce token response to a wrapped string collector.
 */
package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.core.exception.APIException
import com.valsaro.giffen.core.payment.NonceTokenResponse
import kotlinx.coroutines.flow.FlowCollector

class PaymentCardNonceFlowCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<NonceTokenResponse>{
    override suspend fun emit(value: NonceTokenResponse) {
        // If the card or its nonce is null, the APIException ends collection before anything is
        // emitted.
        val pKitNonce = value.paymentInstrument.paymentCard?.pKitNonce ?: throw APIException(errorBody = "pKitNonce cannot be null")

        collector.emit(pKitNonce)
    }
}
