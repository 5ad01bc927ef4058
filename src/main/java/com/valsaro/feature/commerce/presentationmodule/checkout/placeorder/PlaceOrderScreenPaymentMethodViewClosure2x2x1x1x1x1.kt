/*
 * Returns a semantics lambda that sets the given label as the node's content description; each
 * call creates a new lambda.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout.placeorder

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal fun PlaceOrderScreenPaymentMethodViewClosure2x2x1x1x1x1(label: String): (SemanticsPropertyReceiver) -> Unit {
    return {
        it.contentDescription = label
    }
}
