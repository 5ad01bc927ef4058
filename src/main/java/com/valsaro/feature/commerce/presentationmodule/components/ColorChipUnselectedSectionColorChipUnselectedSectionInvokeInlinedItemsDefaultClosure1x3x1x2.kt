/*
 * Turns an item-based key function into an index-based one: the index picks the element of items,
 * and that element's key is returned.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp.ColorOptionViewData

class ColorChipUnselectedSectionColorChipUnselectedSectionInvokeInlinedItemsDefaultClosure1x3x1x2(
    private val key: (ColorOptionViewData) -> Any,
    private val items: List<ColorOptionViewData>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key.invoke(items[index])
}
