/*
 * Decodes a promotion section with kotlinx.serialization and converts it to ShopPromotion, copying
 * the three labels unchanged.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.landing

import com.valsaro.feature.commerce.domainmodule.aem.model.landing.ShopPromotion
import kotlinx.serialization.Serializable

@Serializable
data class ShopPromotionDto(
    val promotionLabel: String,
    val promotionLeftLabel: String,
    val promotionRightLabel: String,
    val promotionList: List<PromotionListDto>
)

/**
 * Entries convert through their own toModel and keep their order, so an empty list stays empty.
 */
fun ShopPromotionDto.toModel(): ShopPromotion {
    return ShopPromotion(
        promotionLabel = promotionLabel,
        promotionLeftLabel = promotionLeftLabel,
        promotionRightLabel = promotionRightLabel,
        promotionList = promotionList.map { it.toModel() })
}
