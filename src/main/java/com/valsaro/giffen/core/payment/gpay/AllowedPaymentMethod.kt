/*
 * Holds one allowed payment method: its type, its parameters and an optional tokenization
 * specification.
 */
package com.valsaro.giffen.core.payment.gpay

import kotlinx.serialization.Serializable

/**
 * When decoding, tokenizationSpecification may be absent, and it then defaults to null.
 */
@Serializable
public data class AllowedPaymentMethod(
    var type: AllowedPaymentMethodType,

    var parameters: AllowedPaymentMethodParameter,

    var tokenizationSpecification: TokenizationSpecification? = null
)
