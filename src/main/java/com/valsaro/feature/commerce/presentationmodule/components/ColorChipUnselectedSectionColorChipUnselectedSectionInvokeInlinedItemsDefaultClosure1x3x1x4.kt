/*
 * Renders the color option at a given index as a ColorChip that also receives the product detail
 * content, and reports a tap by passing that same option to onColorChanged. The LazyItemScope
 * parameter is not read. Unlike the indexed chip renderer, no radii or semantics modifier are
 * supplied.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.valsaro.feature.commerce.domainmodule.aem.model.cart.ProductDetailViewContent
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp.ColorOptionViewData

class ColorChipUnselectedSectionColorChipUnselectedSectionInvokeInlinedItemsDefaultClosure1x3x1x4(
    private val items: List<ColorOptionViewData>,
    private val productDetailViewContent: ProductDetailViewContent,
    private val onColorChanged: (ColorOptionViewData) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The tap lambda captures this option, so each chip reports its own entry.
        items[index].let { colorOption ->
            ColorChip(
                productDetailViewContent = productDetailViewContent,
                colorOption = colorOption,
                onSelected = {
                    onColorChanged(colorOption)
                },
            )
        }
    }
}
