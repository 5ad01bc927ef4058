/*
 * Serializable pricing with required list and sale prices and optional taxes.
 */
package com.valsaro.feature.commerce.datamodule.common.dto

import kotlinx.serialization.Serializable

@Serializable
data class PricingDto(
    val listPrice: PriceItemDto,
    val salePrice: PriceItemDto,
    val taxes: TaxesDto? = null,
)
