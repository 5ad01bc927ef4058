/*
 * Turns an item-based content-type function into an index-based one, returning what contentType
 * gives for items[index], including null.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp.ColorOptionViewData

class ColorChipUnselectedSectionColorChipUnselectedSectionInvokeInlinedItemsDefaultClosure1x3x1x3(
    private val contentType: (ColorOptionViewData) -> Any?,
    private val items: List<ColorOptionViewData>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
