/*
 * Holds one promotion decoded by kotlinx.serialization; only the type and discount value are
 * required.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.datamodule.common.dto.PriceItemDto
import com.valsaro.feature.commerce.datamodule.promopricing.dto.PromotionalCreditDto
import kotlinx.serialization.Serializable

/**
 * Optional fields missing from the input become null, which toModel replaces with empty values.
 */
@Serializable
data class PromotionDto(
    val promoType: String,
    val discountValue: PriceItemDto,
    val promoName: String? = null,
    val promoId: String? = null,
    val promoGroupId: String? = null,
    val promotionalCredits: List<PromotionalCreditDto>? = null
)
