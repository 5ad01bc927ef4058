/*
 * Holds one accessory SKU's availability, badges, prices, promotions, images and codes as an
 * immutable value that kotlinx.serialization can encode and decode.
 */
package com.valsaro.feature.commerce.domainmodule.accessories.model

import kotlinx.serialization.Serializable

/**
 * Badges, color, images, promotions and prices may be null; availability, ids, codes and both
 * flags need values.
 */
@Serializable
data class Sku(
    val availability: Availability,
    val badges: List<Badge>?,
    val color: String?,
    val frpPromotions: List<FrpPromotion>?,
    val crpPrices: List<CrpPrice>?,
    val frpPrice: FrpPrice?,
    val id: String,
    val images: List<Image>?,
    val isMonthlyPaymentAvailable: Boolean,
    val isOnSale: Boolean,
    val skuCode: String,
    val upcCode: String
)
