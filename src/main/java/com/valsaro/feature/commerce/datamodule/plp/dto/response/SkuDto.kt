/*
 * Models one SKU record that kotlinx.serialization decodes, with ID, code, images and SIM data.
 */
package com.valsaro.feature.commerce.datamodule.plp.dto.response

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so keys missing from the input decode without error.
 */
@Serializable
data class SkuDto(
    val id: String? = null,
    val skuCode: String? = null,
    val images: List<ImageDto>? = null,
    val sims: List<SimsDto>? = null,
    val simType: List<String>? = null,
)
