/*
 * Holds one product family from a product list response, decoded with kotlinx.serialization.
 */
package com.valsaro.feature.commerce.datamodule.plp.dto.response

import kotlinx.serialization.Serializable

/**
 * Every field is nullable and defaults to null, so a key absent from the payload decodes to null
 * instead of failing.
 */
@Serializable
data class ProductListDto(
    val familyName: String? = null,
    val manufacturer: String? = null,
    val operatingSystem: String? = null,
    val urlEncodedFamilyName: String? = null,
    val averageStarRating: Double? = null,
    val ratingsCount: Long? = null,
    val colorOptions: List<ColorOptionDto>? = null,
    val defaultSKU: String? = null,
    val skus: List<SkuDto>? = null,
    val network: List<String>? = null,
    val dccAmount: DccAmountDto? = null,
)
