/*
 * Serializable discount pairing a numeric amount with its display string.
 */
package com.valsaro.feature.commerce.domainmodule.promopricing.model

import kotlinx.serialization.Serializable

@Serializable
data class DiscountValue(
    val amount: Double,
    val display: String
)
