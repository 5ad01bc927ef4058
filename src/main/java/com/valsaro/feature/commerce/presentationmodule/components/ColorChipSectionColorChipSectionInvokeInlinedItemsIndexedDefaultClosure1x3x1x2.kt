package com.valsaro.feature.commerce.presentationmodule.components

import com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp.ColorOptionViewData

class ColorChipSectionColorChipSectionInvokeInlinedItemsIndexedDefaultClosure1x3x1x2(
    private val items: List<ColorOptionViewData>
) : (Int) -> Any? {
    // Reads the item at the index but provides no content type.
    override fun invoke(index: Int): Any? = null.also { items[index] }
}
