/*
 * Holds a price record that kotlinx.serialization can decode, and copies its values straight into
 * the domain FrpPrice.
 */
package com.valsaro.feature.commerce.datamodule.accessories.dto

import com.valsaro.feature.commerce.domainmodule.accessories.model.FrpPrice
import kotlinx.serialization.Serializable

@Serializable
data class FrpPriceDto(
    val discountPercent: Double,
    val displayListPrice: String,
    val displaySalePrice: String,
    val listPrice: Double,
    val salePrice: Double
)

/**
 * Arguments are positional, so they must stay in the same order as FrpPrice's constructor
 * parameters.
 */
fun FrpPriceDto.toModel() =
    FrpPrice(discountPercent, displayListPrice, displaySalePrice, listPrice, salePrice)
