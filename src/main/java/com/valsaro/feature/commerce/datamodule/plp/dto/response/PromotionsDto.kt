/*
 * Serializable promotion record whose fields all take their defaults when absent from the decoded
 * input.
 */
package com.valsaro.feature.commerce.datamodule.plp.dto.response

import kotlinx.serialization.Serializable

/**
 * An absent promotionalCredits decodes to an empty list, while every other absent field becomes
 * null.
 */
@Serializable
data class PromotionsDto(
    var promoId: String? = null,
    var promoDisplayName: String? = null,
    var promotionalCredits: List<PromotionalCreditsDto>? = listOf(),
    var discountValue: DiscountValueDto? = null,
    var promoLongDescription : String?=null
)
