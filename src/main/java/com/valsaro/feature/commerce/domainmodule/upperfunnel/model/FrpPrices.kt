/*
 * Serializable price record pairing nullable numeric list and sale prices with their display
 * strings, plus a whole-number discount percent.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import kotlinx.serialization.Serializable

@Serializable
data class FrpPrices(
    val listPrice: Double?,
    val displayListPrice: String?,
    val salePrice: Double?,
    val displaySalePrice: String?,
    val discountPercent: Long?,
)
