/*
 * Turns a flow of nonce-token responses into plain nonce strings by passing each response's
 * digital-wallet pKitNonce to the wrapped collector.
 */
package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.core.exception.APIException
import com.valsaro.giffen.core.payment.NonceTokenResponse
import kotlinx.coroutines.flow.FlowCollector

class PKitNonceCollector(private val collector: FlowCollector<String>) : FlowCollector<NonceTokenResponse> {

    override suspend fun emit(value: NonceTokenResponse) {
        onNewNewTokenResponse(value)
    }

    private suspend fun onNewNewTokenResponse(nonceTokenResponse: NonceTokenResponse) {
        collector.emit(mapToPKitNonce(nonceTokenResponse))
    }

    private fun mapToPKitNonce(pkResponse: NonceTokenResponse): String {
        // A missing digitalWallet and a null nonce both throw APIException, so nothing reaches the
        // downstream collector and collection stops.
        val pKitNonce = pkResponse.paymentInstrument.digitalWallet?.pKitNonce
            ?: throw APIException(errorBody = "pKitNonce cannot be null")
        return pKitNonce
    }
}
