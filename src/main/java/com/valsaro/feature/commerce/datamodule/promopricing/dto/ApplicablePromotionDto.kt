/*
 * Holds one promotion that applies, with its id and texts, plus optional credits, discount value
 * and type names.
 */
package com.valsaro.feature.commerce.datamodule.promopricing.dto

import kotlinx.serialization.Serializable

/**
 * Only groupPromoId has a default, so with default decoder settings it is the only field that may
 * be missing from input.
 */
@Serializable
data class ApplicablePromotionDto(
    val promoId: String,
    val promoDisplayName: String,
    val promotionalCredits: List<PromotionalCreditDto>?,
    val discountValue: DiscountValueDto?,
    val promoLongDescription: String,
    val groupPromoId: String? = null,
    val promotionTypes: List<String>?
)
