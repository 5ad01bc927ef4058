/*
 * Turns a product's variants and the selected SKU into picker state: storage chips, color swatches
 * and images. invoke finds the selected variant by SKU, then builds storage options from the
 * distinct storages and color options for the selected storage, or the first storage if nothing is
 * selected, so both pickers agree on the same default. Images come from the selected variant, or a
 * single default ProductImage when no variant matches or its image list is empty.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.usecase

import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductImage
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.SimpleProduct
import com.valsaro.feature.commerce.presentationmodule.components.TextOption
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.ProductOptionsState
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp.ColorOptionViewData

class ApplyUserDeviceSelectionsUseCase {
    fun buildStorageOptions(
        products: List<SimpleProduct>,
        selectedStorageName: String?
    ): List<TextOption> {
        // distinctBy keeps the first occurrence of each storage, so storages [128, 256, 128] give
        // options [128, 256] in that order.
        val storageNames = products.distinctBy { it.storage }.map { it.storage }
        val storageIsSelected = storageNames.any { it == selectedStorageName }
        return storageNames.mapIndexed { index, storageName ->
            // Without a matching selection, the first storage option is selected by default
            val defaultStorage = index == 0 && !storageIsSelected
            // Since the names are distinct, exactly one option is selected whenever products is
            // non-empty; an empty products list gives no options.
            TextOption(text = storageName, isSelected =  (storageName == selectedStorageName) || defaultStorage)
        }
    }

    fun buildColorOptions(
        products: List<SimpleProduct>,
        selectedProduct: SimpleProduct?
    ): List<ColorOptionViewData> {
        // With no selected product this falls back to the first listed product's storage, matching
        // the storage picker's default.
        val selectedStorage = selectedProduct?.storage ?: products.firstOrNull()?.storage
        val colorsForStorage = products.filter { it.storage == selectedStorage }
        // A selected product's color always appears in colorsForStorage because its own storage
        // was used to filter; otherwise the first color listed for that storage is selected.
        val selectedColor = selectedProduct?.colorName ?: colorsForStorage.firstOrNull()?.colorName
        return colorsForStorage.map { simpleProduct ->
            ColorOptionViewData(
                swatchUrl = simpleProduct.colorSwatchUrl,
                isSelected = simpleProduct.colorName == selectedColor,
                canBePurchased = with(SimpleProduct) { simpleProduct.canBePurchased() },
                name = simpleProduct.colorName
            )
        }
    }

    operator fun invoke(
        simpleProducts: List<SimpleProduct>,
        selectedSku: String?,
    ): ProductOptionsState {
        // A null or unmatched SKU gives null here, which sends both builders to their first-option
        // defaults.
        val selectedSimpleProduct = simpleProducts.firstOrNull { it.sku == selectedSku }
        val storageOptions = buildStorageOptions(simpleProducts, selectedSimpleProduct?.storage)
        val colorOptions = buildColorOptions(simpleProducts, selectedSimpleProduct)
        val images =
            simpleProducts.firstOrNull { it.sku == selectedSku }?.productImages
                ?.takeIf { it.isNotEmpty() }
                ?: listOf(ProductImage())

        return ProductOptionsState(
            storageOptions = storageOptions,
            colorOptionsViewData = colorOptions,
            productImages = images
        )
    }


}
