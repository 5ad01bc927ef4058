/*
 * Decodes one SKU from serialized JSON and maps it to the domain Sku model, turning absent lists
 * into empty ones while leaving color and frpPrice nullable.
 */
package com.valsaro.feature.commerce.datamodule.accessories.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.valsaro.feature.commerce.domainmodule.accessories.model.Sku

/**
 * Availability, id, both flags and both codes have no default, so decoding fails when any of them
 * is missing. Each optional field becomes null when absent.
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

/**
 * Each nested DTO is mapped by its own toModel. A missing badges, frpPromotions, crpPrices or
 * images array becomes an empty list; for example, absent badges yields emptyList(). A missing
 * frpPrice stays null.
 */
internal fun SkuDto.toModel(): Sku {
    return Sku(
        availability = availability.toModel(),
        badges = badges.orEmpty().map { it.toModel() },
        color = color,
        frpPromotions = frpPromotions.orEmpty().map { it.toModel() },
        crpPrices = crpPrices.orEmpty().map { it.toModel() },
        frpPrice = frpPrice?.toModel(),
        id = id,
        images = images.orEmpty().map { it.toModel() },
        isMonthlyPaymentAvailable = isMonthlyPaymentAvailable,
        isOnSale = isOnSale,
        skuCode = skuCode,
        upcCode = upcCode
    )
}
