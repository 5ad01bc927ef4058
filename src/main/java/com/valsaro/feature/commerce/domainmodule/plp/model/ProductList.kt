/*
 * A serializable product-family record holding name, rating, color, SKU, network and pricing data,
 * with every field nullable and defaulted so incomplete input still decodes.
 */
package com.valsaro.feature.commerce.domainmodule.plp.model

import kotlinx.serialization.Serializable

/**
 * A missing key gives "" for the text fields but null for the rest, while an explicit null yields
 * null in every field.
 */
@Serializable
data class ProductList(
    val familyName: String? = "",
    val manufacturer: String? = "",
    val operatingSystem: String? = "",
    val urlEncodedFamilyName: String? = null,
    val averageStarRating: Double? = null,
    val ratingsCount: Long? = null,
    val colorOptions: List<ColorOptions>? = null,
    val defaultSKU: String? = "",
    val skus: List<Sku>? = null,
    val network: List<String>? = null,
    val thumbnailUrl: String? = "",
    val productPricing: ProductPricing? = null,
    val dccAmount: DccAmount? = null
)
