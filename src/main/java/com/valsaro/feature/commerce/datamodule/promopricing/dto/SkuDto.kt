/*
 * Holds one SKU's pricing data, promotion list and sale and payment flags as an immutable
 * serializable value.
 */
package com.valsaro.feature.commerce.datamodule.promopricing.dto

import kotlinx.serialization.Serializable

/**
 * The kotlinx.serialization plugin generates the serializer, so every nested DTO type must also be
 * serializable.
 */
@Serializable
data class SkuDto(
    val id: String,
    val skuCode: String,
    val frpPrice: FrpPriceDto,
    val crpPrices: List<CrpPriceDto>,
    val isOnSale: Boolean,
    val isMonthlyPaymentAvailable: Boolean,
    val subCategory: String,
    val applicablePromotions: List<ApplicablePromotionDto>
)
