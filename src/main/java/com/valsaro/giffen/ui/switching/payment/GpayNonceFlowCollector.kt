/*
 * Passes on the digital wallet pKitNonce of each nonce token response to a wrapped string
 * collector.
 */
package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.core.exception.APIException
import com.valsaro.giffen.core.payment.NonceTokenResponse
import kotlinx.coroutines.flow.FlowCollector

class GpayNonceFlowCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<NonceTokenResponse> {
    override suspend fun emit(value: NonceTokenResponse) {
        // A missing wallet or nonce throws instead of emitting, which stops the upstream
        // collection.
        val pKitNonce = value.paymentInstrument.digitalWallet?.pKitNonce ?: throw APIException(errorBody = "pKitNonce cannot be null")
        collector.emit(pKitNonce)
    }
}
