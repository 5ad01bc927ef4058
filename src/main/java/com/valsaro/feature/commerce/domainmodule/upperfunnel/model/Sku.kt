package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import kotlinx.serialization.Serializable

/**
 * One SKU of a product family: its variant, images, availability and prices.
 */
@Serializable
data class Sku(
    val id: String? = null,
    val sku: String? = null,
    val skuCode: String? = null,
    val upcCode: String? = null,
    val badges: List<Badges>? = null,
    val images: List<Images>? = null,
    val simType: List<String>? = null,
    val color: String? = null,
    val memory: String? = null,
    val availability: Availability? = null,
    val frpPrice: FrpPrices? = null,
    val frpPromotions: List<FrpPromotion>? = null,
    val crpPrices: List<CrpPrices>? = null,
    val isOnSale: Boolean? = null,
    val isMonthlyPaymentAvailable: Boolean? = null,
    val availableCartPromotions: List<String>? = null,
    val sims: List<Sim>? = null,
    val imeiSetup: String? = null,
)
