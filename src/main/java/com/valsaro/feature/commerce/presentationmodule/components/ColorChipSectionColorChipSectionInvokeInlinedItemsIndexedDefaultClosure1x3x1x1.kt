/*
 * Adapts a two-argument key function into an index-only one by passing it the index plus the
 * element at that index of items.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp.ColorOptionViewData

class ColorChipSectionColorChipSectionInvokeInlinedItemsIndexedDefaultClosure1x3x1x1(
    private val key: (index: Int, item: ColorOptionViewData) -> Any,
    private val items: List<ColorOptionViewData>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key.invoke(index, items[index])
}
