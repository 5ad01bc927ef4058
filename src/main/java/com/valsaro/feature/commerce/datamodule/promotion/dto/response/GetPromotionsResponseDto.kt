package com.valsaro.feature.commerce.datamodule.promotion.dto.response

import kotlinx.serialization.Serializable

/**
 * A response without the promotions key fails to decode. An empty list decodes.
 */
@Serializable
internal data class GetPromotionsResponseDto(
    val promotions: List<PromotionDto>,
)
