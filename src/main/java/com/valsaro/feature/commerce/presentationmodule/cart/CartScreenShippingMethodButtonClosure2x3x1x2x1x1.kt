/*
 * Keeps the estimated ship date label given at construction and assigns it as the node's content
 * description each time the block is applied.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class CartScreenShippingMethodButtonClosure2x3x1x2x1x1(private val estimatedShipDateLabel: String) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription =estimatedShipDateLabel

    }
}
