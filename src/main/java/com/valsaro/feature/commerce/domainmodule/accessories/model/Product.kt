package com.valsaro.feature.commerce.domainmodule.accessories.model

import kotlinx.serialization.Serializable

/**
 * Only network is nullable, so every other field must be present in the serialized input or
 * decoding fails; network may be absent only if a default exists, otherwise explicit null.
 */
@Serializable
data class Product(
    val averageStarRating: Double,
    val colorOptions: List<ColorOption>,
    val defaultSKU: String,
    val deviceRank: Int,
    val familyCode: String,
    val familyName: String,
    val longDescription: String,
    val manufacturer: String,
    val network: List<String>?,
    val operatingSystem: String,
    val productCategory: ProductCategory,
    val productFamilyCategory: String,
    val ratingsCount: Int,
    val skus: List<Sku>,
    val sskRequired: Boolean,
    val subType: String,
    val urlEncodedFamilyName: String
)
