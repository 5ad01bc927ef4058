/*
 * Holds list and sale prices as numbers and as ready-made display strings, plus a discount
 * percent, for kotlinx.serialization.
 */
package com.valsaro.feature.commerce.domainmodule.accessories.model

import kotlinx.serialization.Serializable

@Serializable
data class FrpPrice(
    val discountPercent: Double,
    val displayListPrice: String,
    val displaySalePrice: String,
    val listPrice: Double,
    val salePrice: Double
)
