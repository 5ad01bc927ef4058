package com.valsaro.feature.commerce.datamodule.pdp.dto.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One SKU (colour and memory variant) of a product family; every field may be absent.
 */
@Serializable
data class SkuDto(
    @SerialName("id")
    val id: String? = null,
    @SerialName("sku")
    val sku: String? = null,
    @SerialName("skuCode")
    val skuCode: String? = null,
    @SerialName("upcCode")
    val upcCode: String? = null,
    @SerialName("badges")
    val badges: List<BadgeDto>? = null,
    @SerialName("images")
    val images: List<ImageDto>? = null,
    @SerialName("simType")
    val simType: List<String>? = null,
    @SerialName("color")
    val color: String? = null,
    @SerialName("memory")
    val memory: String? = null,
    @SerialName("availability")
    val availability: AvailabilityDto? = null,
    @SerialName("frpPrice")
    val frpPrice: FrpPriceDto? = null,
    @SerialName("frpPromotions")
    val frpPromotions: List<FrpPromotionDto>? = null,
    @SerialName("crpPrices")
    val crpPrices: List<CrpPriceDto>? = null,
    @SerialName("isOnSale")
    val isOnSale: Boolean? = null,
    @SerialName("isMonthlyPaymentAvailable")
    val isMonthlyPaymentAvailable: Boolean? = null,
    @SerialName("availableCartPromotions")
    val availableCartPromotions: List<String>? = null,
    @SerialName("sims")
    val sims: List<SimDto>? = null,
    @SerialName("imeiSetup")
    val imeiSetup: String? = null,
)
