/*
 * Bundles a monthly price's nullable discounts, list price and sale price for serialization.
 */
package com.valsaro.feature.commerce.datamodule.aal.dto

import kotlinx.serialization.Serializable

@Serializable
data class MonthlyPriceDto(
    val discounts: List<DiscountDto>?,
    val listPrice: ListPriceDto?,
    val salePrice: SalePriceDto?
)
