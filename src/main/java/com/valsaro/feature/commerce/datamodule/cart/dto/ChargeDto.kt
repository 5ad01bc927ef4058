/*
 * Serializable shape of one cart charge, with identifiers, display text, a type string and nested
 * pricing.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.datamodule.common.dto.PricingDto
import kotlinx.serialization.Serializable

@Serializable
data class ChargeDto(
    val chargeId: String,
    val sku: String,
    val name: String,
    val description: String,
    val chargeType: String,
    val pricing: PricingDto
)
