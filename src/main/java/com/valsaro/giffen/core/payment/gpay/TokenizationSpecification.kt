/*
 * Serializable holder that pairs a tokenization type with its parameters; both fields are mutable.
 */
package com.valsaro.giffen.core.payment.gpay

import kotlinx.serialization.Serializable

@Serializable
data class TokenizationSpecification(

        var type: TokenizationType,
        var parameters: TokenizationParameter
)
