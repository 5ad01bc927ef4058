/*
 * Supplies a do-nothing handler for color option selections: the ColorOptionViewData passed in is
 * ignored.
 */
package com.valsaro.feature.commerce.presentationmodule.plp

import com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp.ColorOptionViewData

internal object ProductListItemAdditionalContentClosure1x1x2x1 : (ColorOptionViewData) -> Unit {
    override fun invoke(
        @Suppress("UNUSED_PARAMETER") viewData: ColorOptionViewData,
    ) = Unit
}
