/*
 * Serializable data class that carries one payment method's type, merchant identity and
 * tokenization specification.
 */
package com.valsaro.giffen.core.payment

import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethod(
    val type: String,
    val merchantId: String,
    val merchantName: String,
    val tokenizationSpecification: TokenizationSpecification,
)
