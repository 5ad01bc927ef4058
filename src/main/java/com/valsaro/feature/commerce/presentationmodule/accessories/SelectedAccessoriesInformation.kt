/*
 * Groups the chosen SKU, its product, its color options and its images. It also works out the
 * color name to display from the options.
 */
package com.valsaro.feature.commerce.presentationmodule.accessories

import com.valsaro.feature.commerce.domainmodule.accessories.model.Image
import com.valsaro.feature.commerce.domainmodule.accessories.model.Product
import com.valsaro.feature.commerce.domainmodule.accessories.model.Sku
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp.ColorOptionViewData

data class SelectedAccessoriesInformation(val selectedSku: Sku? = null,
                                          val product: Product,
                                          val colorOptionsViewData: List<ColorOptionViewData>,
                                          val productImages: List<Image>) {
    val selectedColorName: String
        get() {
            // If no option is selected, the first option is used, and an empty list gives "". For
            // example, with Red and Blue where Blue is selected, the result is Blue; with neither
            // selected, it is Red.
            val colorName = colorOptionsViewData.firstOrNull { it.isSelected }?.name
            return colorName ?: colorOptionsViewData.firstOrNull()?.name ?: ""
        }
}
