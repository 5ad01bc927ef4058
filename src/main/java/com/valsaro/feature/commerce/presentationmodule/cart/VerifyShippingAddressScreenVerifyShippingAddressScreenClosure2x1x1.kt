/*
 * Marks a node as a heading in semantics, so screen readers announce it as one and can jump to it.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal object VerifyShippingAddressScreenVerifyShippingAddressScreenClosure2x1x1 : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.heading()
    }
}
