/*
 * Serializable discount with a mutable optional numeric amount and display string, both default
 * null.
 */
package com.valsaro.feature.commerce.domainmodule.plp.model

import kotlinx.serialization.Serializable

@Serializable
data class DiscountValue(
    var amount: Double? = null,
    var display: String? = null
)
