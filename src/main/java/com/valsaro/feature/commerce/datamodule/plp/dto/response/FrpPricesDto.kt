/*
 * Pairs numeric list and sale prices with their display strings, plus a whole-number discount
 * percent; every field defaults to null when missing.
 */
package com.valsaro.feature.commerce.datamodule.plp.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class FrpPricesDto(
    var listPrice: Double? = null,
    var displayListPrice: String? = null,
    var salePrice: Double? = null,
    var displaySalePrice: String? = null,
    var discountPercent: Int? = null
)
