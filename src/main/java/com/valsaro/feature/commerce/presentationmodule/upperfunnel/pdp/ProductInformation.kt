/*
 * Holds the immutable state of a product detail page: display text, images, storage and color
 * options, ratings, specifications, SKU data and the current selection. Every constructor
 * parameter has a default, so an instance can be built with no arguments, and the data-class copy
 * can change single fields. The selected color name is not stored; it is worked out from the color
 * options on each read.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.AdditionalSpecification
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.DccAmount
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductImage
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.Skus
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.ConfigurableProduct
import com.valsaro.feature.commerce.presentationmodule.components.TextOption

/**
 * Equality and copy cover all nineteen constructor values but not selectedColorName, which is in
 * the body. Nullable lists such as otherFeatures, boxContents and network default to null, while
 * the other lists default to empty. The default selectedInfo has both fields null.
 */
data class ProductInformation(
    val modelName: String = "",
    val manufacturerName: String = "",
    val productFamilyCategory: String = "",
    val productImages: List<ProductImage> = emptyList(),
    val storageOptions: List<TextOption> = emptyList(),
    val colorOptionViewData: List<ColorOptionViewData> = emptyList(),
    val allProductOptions: ConfigurableProduct? = null,
    val selectedInfo: ProductSelection = ProductSelection(),
    val averageStarRating: Double? = null,
    val ratingsCount: Long? = null,
    val longDescription: String = "",
    val keyFeature: List<AdditionalSpecification> = emptyList(),
    val additionalSpecifications: List<AdditionalSpecification> = emptyList(),
    val otherFeatures: List<String>? = null,
    val boxContents: List<String>? = null,
    val network: List<String>? = null,
    val skus: List<Skus> = emptyList(),
    val defaultSKU: String = "",
    val dccAmount: DccAmount? = null
) {
    // Name of the selected color, falling back to the first color option, then to an empty string.
    val selectedColorName: String
        get() = (colorOptionViewData.find { item -> item.isSelected }?.name
            ?: colorOptionViewData.firstOrNull()?.name) ?: ""

}
