/*
 * Semantics block that sets the node's content description to the header string captured at
 * construction, so accessibility services announce that header.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class CartScreenShippingMethodButtonClosure2x3x1x1x1(private val header: String) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = header

    }
}
