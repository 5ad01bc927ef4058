/*
 * Holds a promotion record that kotlinx.serialization can decode, and maps it unchanged into the
 * domain FrpPromotion.
 */
package com.valsaro.feature.commerce.datamodule.accessories.dto

import com.valsaro.feature.commerce.domainmodule.accessories.model.FrpPromotion
import kotlinx.serialization.Serializable

@Serializable
data class FrpPromotionDto(
    val longDescription: String,
    val promoId: String,
    val promoName: String
)

/**
 * Fields are passed by position, so they must match FrpPromotion's parameter order.
 */
fun FrpPromotionDto.toModel() = FrpPromotion(longDescription, promoId, promoName)
