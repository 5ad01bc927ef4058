/*
 * Wraps a serializable list of PromotionDto entries and maps them, in order, to domain Promotion
 * objects.
 */
package com.valsaro.feature.commerce.datamodule.promotion.dto.response

import kotlinx.serialization.Serializable
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.Promotion

@Serializable
data class GetPromotionsResponseDto(
    val promotions: List<PromotionDto>,
)

fun GetPromotionsResponseDto.toModel(): List<Promotion> {
    return promotions.map { it.toPromotion() }
}

private fun PromotionDto.toPromotion(): Promotion {
    // Only the first promotional credit is used; an empty credit list or a null field gives an
    // empty string.
    return Promotion(
        promoId,
        promoDisplayName,
        promoDescription,
        promotionalCredits.firstOrNull()?.display ?: "",
        promotionalCredits.firstOrNull()?.recurringAmountDisplay ?: "",
        promotionalCredits.firstOrNull()?.contractTerm?.toString() ?: "",
    )
}
