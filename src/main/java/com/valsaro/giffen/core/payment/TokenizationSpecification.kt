/*
 * Serializable holder of a tokenization type and optional Parameters, decoded as null when
 * omitted.
 */
package com.valsaro.giffen.core.payment

import kotlinx.serialization.Serializable

@Serializable
data class TokenizationSpecification(
    val type: String,
    val parameters: Parameters? = null
)
