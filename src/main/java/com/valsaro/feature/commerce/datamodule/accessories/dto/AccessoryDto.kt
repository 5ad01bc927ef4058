/*
 * Serializable accessory response; a missing products list decodes to null instead of failing.
 */
package com.valsaro.feature.commerce.datamodule.accessories.dto

import kotlinx.serialization.Serializable

@Serializable
data class AccessoryDto(
    val products: List<ProductDto>? = null
)
