/*
 * Serializable pairing of deposit and price summary; both fields are required when decoded.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import kotlinx.serialization.Serializable

@Serializable
data class PlanPriceDto(
    val deposit: DepositDto,
    val priceSummary: PriceSummaryDto
)
