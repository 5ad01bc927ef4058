package com.valsaro.feature.commerce.datamodule.promopricing.dto

import kotlinx.serialization.Serializable

/**
 * products has no default, so decoding fails when the key is absent.
 */
@Serializable
data class PromoPricingResponseDto(
    val products: List<ProductPromoPricingDto>
)
