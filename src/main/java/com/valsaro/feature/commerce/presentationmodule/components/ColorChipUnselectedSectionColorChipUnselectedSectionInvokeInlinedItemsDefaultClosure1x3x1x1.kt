/*
 * Returns null for every color option it receives, so each option gets the same null result
 * whatever it contains.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp.ColorOptionViewData

object ColorChipUnselectedSectionColorChipUnselectedSectionInvokeInlinedItemsDefaultClosure1x3x1x1 :
    (ColorOptionViewData) -> Void? {
    override fun invoke(p1: ColorOptionViewData): Void? = null
}
