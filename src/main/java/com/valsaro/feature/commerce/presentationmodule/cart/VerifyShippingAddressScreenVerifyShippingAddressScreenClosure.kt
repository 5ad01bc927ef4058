/*
 * Sets the fixed content description "Loading" on a node, which screen readers announce; unlike
 * the close label, it is not localized.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object VerifyShippingAddressScreenVerifyShippingAddressScreenClosure : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = "Loading"
    }
}
