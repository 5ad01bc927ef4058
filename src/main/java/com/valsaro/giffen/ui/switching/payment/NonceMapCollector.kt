/*
 * Maps each upstream value to its card's pKitNonce and forwards that string to the wrapped
 * collector.
 */
package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.core.exception.APIException
import com.valsaro.giffen.core.payment.NonceTokenResponse
import kotlinx.coroutines.flow.FlowCollector

internal class NonceMapCollector<T : Any?>(
    private val collector: FlowCollector<String>
) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {

        // Each value must be a NonceTokenResponse. A missing card or nonce throws APIException, so
        // collection stops without emitting.
        val pKitNonce =
            (value as NonceTokenResponse).paymentInstrument.paymentCard?.pKitNonce ?: throw APIException(
                errorBody = "pKitNonce cannot be null"
            )
        collector.emit(pKitNonce)
    }

}
