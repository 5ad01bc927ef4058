/*
 * Serializable monthly price: list and sale prices, a required contract term, and an optional
 * contract frequency and price that default to null.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.datamodule.common.dto.PriceItemDto
import kotlinx.serialization.Serializable

@Serializable
data class MonthlyPriceDto(
    val listPrice: PriceItemDto,
    val salePrice: PriceItemDto,
    val contractTerm: Int,
    val contractFrequency: ContractFrequencyDto? = null,
    val contractPrice: Double? = null
)
