/*
 * Serializable cart tax payload: totalTax is required, while tax and federalTax default to null
 * when their keys are absent.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.datamodule.common.dto.PriceItemDto
import kotlinx.serialization.Serializable

@Serializable
data class TaxDto(
    val tax: TaxItemDto? = null,
    val totalTax: PriceItemDto,
    val countyTax: PriceItemDto?,
    val federalTax: PriceItemDto? = null,
    val stateTax: PriceItemDto?
)
