/*
 * Serializable request for a shop eligibility check, optionally nesting ProductInfoDto.
 */
package com.valsaro.feature.commerce.datamodule.shopeligibility.dto.request

import kotlinx.serialization.Serializable

/**
 * Only deviceSku is required; the rest default to null, which kotlinx omits when encoding unless
 * encodeDefaults is enabled.
 */
@Serializable
data class ShopEligibilityRequestDto(
    val ban: String? = null,
    val deviceSku: String,
    val ispEligibilityRequired: Boolean? = null,
    val msisdn: String? = null,
    val productInfo: ProductInfoDto? = null,
    val userRole: String? = null
)
