/*
 * Provides a no-op semantics block; the receiver passes through invoke with no property written.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object OrderConfirmationScreenOrderConfirmationScreenClosure2x1x15 : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {}
}
