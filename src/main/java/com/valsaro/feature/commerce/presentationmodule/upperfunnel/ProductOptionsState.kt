/*
 * Groups the storage choices, colour choices and product images of a product's options into one
 * immutable value.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel

import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductImage
import com.valsaro.feature.commerce.presentationmodule.components.TextOption
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp.ColorOptionViewData

data class ProductOptionsState(
    val storageOptions: List<TextOption>,
    val colorOptionsViewData: List<ColorOptionViewData>,
    val productImages: List<ProductImage>
)
