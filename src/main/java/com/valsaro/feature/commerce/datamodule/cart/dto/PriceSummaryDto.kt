package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.datamodule.common.dto.PricingDto
import kotlinx.serialization.Serializable

/**
 * Data Transfer Object for [com.valsaro.feature.commerce.domainmodule.cart.model.PriceSummary].
 *
 * Fields:
 * - monthlyPrice: Monthly price details
 * - payNowPrice: Due today purchase price
 * - taxes: Tax breakdown (nullable, but must be present)
 */
@Serializable
data class PriceSummaryDto(
    val monthlyPrice: MonthlyPriceDto,
    val payNowPrice: PricingDto,
    val taxes: TaxesDto?,
)
