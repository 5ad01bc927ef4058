/*
 * Serializable cart price, where catalog and summary pricing are required but promotions may be
 * absent.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.datamodule.common.dto.PricingDto
import kotlinx.serialization.Serializable

@Serializable
data class PriceDto(
    val catalogPrice: PricingDto,
    val priceSummary: PriceSummaryDto,
    val promotions: List<PromotionDto>? = null
)
