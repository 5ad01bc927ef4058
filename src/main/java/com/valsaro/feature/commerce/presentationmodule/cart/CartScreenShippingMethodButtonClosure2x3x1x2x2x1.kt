/*
 * Acts as a semantics block wherever a (SemanticsPropertyReceiver) -> Unit lambda is expected,
 * giving a node an accessibility description.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class CartScreenShippingMethodButtonClosure2x3x1x2x2x1(private val estimatedShipFromToDate: String) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Each call assigns the same string captured at construction.
        semantics.contentDescription = estimatedShipFromToDate
    }

}
