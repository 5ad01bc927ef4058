package com.valsaro.feature.commerce.presentationmodule.accessories.usecase

import com.valsaro.feature.commerce.domainmodule.accessories.model.ColorOption
import com.valsaro.feature.commerce.domainmodule.accessories.model.Image
import com.valsaro.feature.commerce.domainmodule.accessories.model.Product
import com.valsaro.feature.commerce.domainmodule.accessories.model.Sku
import com.valsaro.feature.commerce.domainmodule.accessories.model.isAvailable
import com.valsaro.feature.commerce.presentationmodule.accessories.SelectedAccessoriesInformation
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp.ColorOptionViewData

class ApplyAccessoriesDeviceSelectionsUseCase {
    /**
     * Resolves SKU and color options from the product's color options and optional selected color.
     * Uses the SKU whose color matches [selectedSku], or the first SKU if none matches.
     */
    operator fun invoke(
        product: Product,
        selectedSku: String? = product.skus.first().color
    ): SelectedAccessoriesInformation {
        // When no SKU color matches, the first SKU is used; an empty skus list throws, both here
        // and in the default argument.
        val sku = product.skus.find { it.color == selectedSku } ?: product.skus.first()
        val colorOptions = buildColorOptionViewData(product, sku)
        // Images come only from a SKU that matches selectedSku; when the first SKU is used as a
        // fallback, its images are not used here.
        var images = product.skus.find { it.color == selectedSku }?.images
        if (images.isNullOrEmpty()) {
            // A single blank Image keeps the list non-empty when the matching SKU has no images or
            // none matches.
            images = listOf(Image("", "", ""))
        }
        return SelectedAccessoriesInformation(
            selectedSku = sku,
            product = product,
            colorOptionsViewData = colorOptions,
            productImages = images
        )
    }

    /**
     * Finds the SKU that matches the given color option (by SKU's color attribute equals option's name).
     */
    fun findSkuForColor(colorOption: ColorOption, skus: List<Sku>): Sku? =
        skus.find { sku -> sku.color == colorOption.name }

    /**
     * Builds the list of ColorOptionViewData for the UI showing which color option is selected
     * based on the SKU's color attribute.
     */
    fun buildColorOptionViewData(product: Product, selectedSku: Sku): List<ColorOptionViewData> {
        val skuColorAttribute = selectedSku.color
        return product.colorOptions.map { colorOption ->
            val selected = colorOption.name == skuColorAttribute
            val imagePath =  colorOption.imagePath
            val skuForColor: Sku? = findSkuForColor(colorOption, product.skus)
            ColorOptionViewData(
                swatchUrl = imagePath,
                name = colorOption.name,
                isSelected = selected,
                canBePurchased = skuForColor?.availability?.isAvailable() == true
            )
        }
    }
}
