/*
 * Holds one product as decoded by kotlinx.serialization, with its SKUs, color options and category
 * kept as nested DTOs.
 */
package com.valsaro.feature.commerce.datamodule.accessories.dto

import kotlinx.serialization.Serializable

/**
 * Only the three nullable lists have defaults, so JSON that omits them decodes them as null, while
 * any other missing key makes decoding fail.
 */
@Serializable
data class ProductDto(
    val averageStarRating: Double,
    val colorOptions: List<ColorOptionDto>? = null,
    val defaultSKU: String,
    val deviceRank: Int,
    val familyCode: String,
    val familyName: String,
    val longDescription: String,
    val manufacturer: String,
    val network: List<String>? = null,
    val operatingSystem: String,
    val productCategory: ProductCategoryDto,
    val productFamilyCategory: String,
    val ratingsCount: Int,
    val skus: List<SkuDto>? = null,
    val sskRequired: Boolean,
    val subType: String,
    val urlEncodedFamilyName: String
)
