/*
 * Serializable pairing of a sales channel reference and a payment, both non-nullable and required.
 */
package com.valsaro.giffen.core.payment

import kotlinx.serialization.Serializable

@Serializable
data class NonceTokenRequest(
    val salesChannelReference: SalesChannelReference,
    val payment: Payment
)
