/*
 * Serializable holder pairing a nullable payment bundle string with a nullable nonce string.
 */
package com.valsaro.giffen.core.payment

import kotlinx.serialization.Serializable

@Serializable
data class DigitalWallet(

    var paymentBundle: String?,

    var pKitNonce: String?
)
