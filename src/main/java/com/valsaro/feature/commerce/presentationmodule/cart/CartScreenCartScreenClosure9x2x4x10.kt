/*
 * A semantics block that sets no properties and leaves the receiver unchanged.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object CartScreenCartScreenClosure9x2x4x10 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) = Unit
}
