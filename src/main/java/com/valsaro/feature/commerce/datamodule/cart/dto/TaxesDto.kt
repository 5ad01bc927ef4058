/*
 * Serializable cart tax payload carrying the pay-now price as a PricingDto.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.datamodule.common.dto.PricingDto
import kotlinx.serialization.Serializable

@Serializable
data class TaxesDto(
    val payNowPrice: PricingDto,
)
