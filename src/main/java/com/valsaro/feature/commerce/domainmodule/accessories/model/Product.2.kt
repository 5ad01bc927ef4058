package com.valsaro.feature.commerce.domainmodule.accessories.model

import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductImage
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp.ColorOptionViewData

fun Product.toColorOptionViewData() = colorOptions.map {
    ColorOptionViewData(
        it.imagePath,
        it.name,
        false,
        true
    )
}

/**
 * Only the first SKU's images are used; returns null, not an empty list, when skus is empty.
 */
fun Product.toProductImage() = skus.firstOrNull()?.images?.map {
    ProductImage(
        it.url,
        it.imgcode,
        null
    )
}
