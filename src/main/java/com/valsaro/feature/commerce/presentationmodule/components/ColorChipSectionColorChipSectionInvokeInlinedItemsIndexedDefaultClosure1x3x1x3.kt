/*
 * Renders the color option at a given index as a ColorChip and forwards taps to onColorChanged
 * with that same option. Both radii are passed through unchanged. Accessibility semantics are
 * attached for position and selection state. The spoken total comes from colorOptions, while the
 * chip itself is taken from items.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.Dp

import com.valsaro.feature.commerce.domainmodule.aem.model.cart.ProductDetailViewContent
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp.ColorOptionViewData

import kotlinx.collections.immutable.ImmutableList

class ColorChipSectionColorChipSectionInvokeInlinedItemsIndexedDefaultClosure1x3x1x3(
    private val items: List<ColorOptionViewData>,
    private val onColorChanged: (ColorOptionViewData) -> Unit,
    private val selectionRingRadius: Dp,
    private val swatchRadius: Dp,
    private val colorOptions: ImmutableList<ColorOptionViewData>,
    private val productDetailViewContent: ProductDetailViewContent
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        items[index].let { colorOption ->
            ColorChip(
                colorOption = colorOption,
                onSelected = {
                    onColorChanged(colorOption)
                },
                selectionRingRadius = selectionRingRadius,
                swatchRadius = swatchRadius,
                modifier = Modifier.semantics {
                    // Positions are one-based, so index 0 in a five-entry colorOptions list reads
                    // "(1 of 5 colors)" followed by the option name.
                    contentDescription =
                        "(${index + 1} of ${colorOptions.size} colors) ${colorOption.name}"
                    // State follows the option's isSelected flag, and a null selected or
                    // not-selected text becomes an empty string through orEmpty.
                    stateDescription = if (colorOption.isSelected)
                        productDetailViewContent.selectedDescription.orEmpty() else
                        productDetailViewContent.notSelectedDescription.orEmpty()
                },
            )
        }
    }
}
