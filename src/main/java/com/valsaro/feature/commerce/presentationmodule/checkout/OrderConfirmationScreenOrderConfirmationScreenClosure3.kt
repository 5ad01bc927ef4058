/*
 * Sets a fixed "Loading" content description on the semantics receiver passed to invoke.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object OrderConfirmationScreenOrderConfirmationScreenClosure3 : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(clearAndSetSemantics: SemanticsPropertyReceiver) {
        // This is a literal string, so it is not localized.
        clearAndSetSemantics.contentDescription = "Loading"
    }
}
