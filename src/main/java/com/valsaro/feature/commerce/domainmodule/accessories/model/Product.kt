/*
 * Holds a serializable accessory product and maps it to two display models: its color options
 * become view data, and its images come from the first SKU only.
 */
package com.valsaro.feature.commerce.domainmodule.accessories.model

import kotlinx.serialization.Serializable
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductImage
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp.ColorOptionViewData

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

/**
 * Yields one entry per color option, in order, with the same two flag values for every entry; an
 * empty colorOptions gives an empty list.
 */
fun Product.toColorOptionViewData() = colorOptions.map {
    ColorOptionViewData(
        it.imagePath,
        it.name,
        false,
        true
    )
}

/**
 * Returns null when skus is empty; images on every SKU after the first are ignored.
 */
fun Product.toProductImage() = skus.firstOrNull()?.images?.map {
    ProductImage(
        it.url,
        it.imgcode,
        null
    )
}
