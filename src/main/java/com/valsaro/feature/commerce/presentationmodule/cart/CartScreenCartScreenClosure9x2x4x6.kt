package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Empty semantics block; adds no accessibility properties to the node.
 */
internal object CartScreenCartScreenClosure9x2x4x6 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) = Unit
}
