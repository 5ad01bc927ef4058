/*
 * Serializable cart DTO holding accessory totals: a monthly price, a pay-now price and optional
 * taxes.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.datamodule.common.dto.PricingDto
import kotlinx.serialization.Serializable

@Serializable
data class AccessoriesTotalDto(
    val monthlyPrice: MonthlyPriceDto,
    val payNowPrice: PricingDto,
    val taxes: TaxesDto?,
)
