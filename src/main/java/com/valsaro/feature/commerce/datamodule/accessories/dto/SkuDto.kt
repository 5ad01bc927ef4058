package com.valsaro.feature.commerce.datamodule.accessories.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields with defaults are optional in the JSON and decode as null when absent; availability, id,
 * isMonthlyPaymentAvailable, isOnSale, skuCode and upcCode have no default, so decoding fails if
 * any is missing.
 */
@Serializable
data class SkuDto(
    @SerialName("availability") val availability: AvailabilityDto,
    @SerialName("badges") val badges: List<BadgeDto>? = null,
    @SerialName("color") val color: String? = null,
    @SerialName("frpPromotions") val frpPromotions: List<FrpPromotionDto>? = null,
    @SerialName("crpPrices") val crpPrices: List<CrpPriceDto>? = null,
    @SerialName("frpPrice") val frpPrice: FrpPriceDto? = null,
    @SerialName("id") val id: String,
    @SerialName("images") val images: List<ImageDto>? = null,
    @SerialName("isMonthlyPaymentAvailable") val isMonthlyPaymentAvailable: Boolean,
    @SerialName("isOnSale") val isOnSale: Boolean,
    @SerialName("skuCode") val skuCode: String,
    @SerialName("upcCode") val upcCode: String,
)
