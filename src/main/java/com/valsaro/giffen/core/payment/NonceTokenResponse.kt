package com.valsaro.giffen.core.payment

import kotlinx.serialization.Serializable

/**
 * Response of the nonce-token call: the payment instrument, whose card or digital wallet carries the pKitNonce.
 */
@Serializable
data class NonceTokenResponse(
    val paymentInstrument: PaymentInstrument
)
