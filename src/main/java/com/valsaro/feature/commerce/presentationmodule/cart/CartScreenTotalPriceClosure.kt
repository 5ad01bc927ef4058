/*
 * Stateless singleton semantics block; invoking it adds no properties, so the node's semantics
 * stay unchanged.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object CartScreenTotalPriceClosure : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Sets no semantics properties.
    }
}
