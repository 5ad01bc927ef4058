/*
 * Serializable pair of list and sale prices, each kept as a number and as display text, plus an
 * optional discount percent.
 */
package com.valsaro.feature.commerce.domainmodule.promopricing.model

import kotlinx.serialization.Serializable

@Serializable
data class FrpPrice(
    val listPrice: Double,
    val displayListPrice: String,
    val salePrice: Double,
    val displaySalePrice: String,
    val discountPercent: Int?,
)
