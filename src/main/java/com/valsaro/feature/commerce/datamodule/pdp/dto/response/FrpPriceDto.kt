/*
 * Holds list and sale prices as numbers and display strings, plus a discount percentage.
 */
package com.valsaro.feature.commerce.datamodule.pdp.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class FrpPriceDto(
    val listPrice: Double? = null,
    val displayListPrice: String? = null,
    val salePrice: Double? = null,
    val displaySalePrice: String? = null,
    val discountPercent: Long? = null
)
