/*
 * Groups the parts of a cart subtotal into one serializable transfer object.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import kotlinx.serialization.Serializable

/**
 * No property has a default value, so decoding fails if any field is missing.
 */
@Serializable
data class SubTotalDto(
    val priceSummary: PriceSummaryDto,
    val credits: CreditsDto,
    val deposit: DepositDto,
    val catalogPrice: CatalogPriceDto,
    val charges: ChargesDto,
    val promotions: List<PromotionDto>
)
