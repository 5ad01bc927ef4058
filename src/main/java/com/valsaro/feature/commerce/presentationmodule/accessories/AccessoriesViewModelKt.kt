/*
 * Maps each selected accessory image to a ProductImage, keeping its url, using imgcode as the
 * content label and leaving position null, in the same order.
 */
@file:JvmName("AccessoriesViewModelKt")

package com.valsaro.feature.commerce.presentationmodule.accessories

import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductImage

fun SelectedAccessoriesInformation.toProductImage() : List<ProductImage> {
    return productImages.map { ProductImage(
        url = it.url,
        contentLabel = it.imgcode,
        position = null
    ) }
}
