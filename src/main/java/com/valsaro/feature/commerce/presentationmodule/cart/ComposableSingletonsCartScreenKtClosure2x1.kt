/*
 * Sets the accessibility content description "hub icon" on a semantics receiver, as one shared
 * object implementing the function type.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object ComposableSingletonsCartScreenKtClosure2x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = "hub icon"
    }
}
