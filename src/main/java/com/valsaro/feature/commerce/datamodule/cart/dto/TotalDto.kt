/*
 * Carries a cart total as two serialized prices, monthly and pay-now, decoded together by
 * kotlinx.serialization.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.datamodule.common.dto.PricingDto
import kotlinx.serialization.Serializable

@Serializable
data class TotalDto(
    val monthlyPrice: MonthlyPriceDto,
    val payNowPrice: PricingDto
)
