/*
 * Serializable structure combining a list of ProductDto entries with a single PromotionsDto value.
 */
package com.valsaro.feature.commerce.datamodule.promotion.dto.request

import kotlinx.serialization.Serializable

@Serializable
data class PromotionSearchRequestDto(
    val products: List<ProductDto>,
    val promotions: PromotionsDto
)
