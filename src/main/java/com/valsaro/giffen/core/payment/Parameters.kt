package com.valsaro.giffen.core.payment

import kotlinx.serialization.Serializable

/**
 * Tokenization parameters of a payment method: the gateway's public key and the card networks it accepts.
 */
@Serializable
data class Parameters(
    val publicKey: String? = null,
    val allowedCardNetworks: List<String>? = null
)
