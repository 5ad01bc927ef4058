/*
 * Semantics block that uses the captured header string as the node's content description, which
 * screen readers announce for that node.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout.placeorder

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class PlaceOrderScreenPaymentMethodViewClosure2x1x1x1x1x1(private val header: String) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = header
    }
}
