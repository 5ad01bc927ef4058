/*
 * Holds one serializable shipping option, where tax may be absent but carrier, display name and
 * cost must be present.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.datamodule.common.dto.PriceItemDto
import kotlinx.serialization.Serializable

@Serializable
data class ShippingOptionsDto (
    val carrier : String,
    val displayName : String,
    val cost : PriceItemDto,
    val tax : PriceItemDto?
)
