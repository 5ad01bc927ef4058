/*
 * Holds a promotions request as a kotlinx.serialization class; no property has a default, so
 * decoding needs every field present.
 */
package com.valsaro.feature.commerce.datamodule.promotion.dto.request

import kotlinx.serialization.Serializable

@Serializable
data class PromotionsDto (
    val pricingOption: String,
    val promotionTypes: List<String>,
    val transactionTypes: List<String>,
    val promotionSubtypes: List<String>,
    val tradeInIntent: Boolean,
    val tradeInDeviceModel: String
)
