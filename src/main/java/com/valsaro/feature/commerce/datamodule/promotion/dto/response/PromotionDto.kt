/*
 * Describes one promotion as read from a response, holding its texts, type lists, affected items,
 * discount value and credits.
 */
package com.valsaro.feature.commerce.datamodule.promotion.dto.response

import kotlinx.serialization.Serializable

/**
 * No property has a default or is nullable, so kotlinx.serialization rejects input that omits any
 * key or sends null for any value.
 */
@Serializable
data class PromotionDto(
    val promoId: String,
    val promoShortDescription: String,
    val promoDisplayName: String,
    val promoLongDescription: String,
    val promoDescription: String,
    val promotionTypes: List<String>,
    val promotionSubtypes: List<String>,
    val transactionTypes: List<String>,
    val groupPromoId: String,
    val itemsInCondition: List<DiscountOnItemDto>,
    val discountOnItems: List<DiscountOnItemDto>,
    val discountValue: DiscountValueDto,
    val promotionalCredits: List<PromotionalCreditDto>
)
