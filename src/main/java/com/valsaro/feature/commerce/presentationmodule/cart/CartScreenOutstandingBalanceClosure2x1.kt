/*
 * Stateless semantics lambda that leaves the receiving node's semantics properties unchanged
 * whenever it is applied.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object CartScreenOutstandingBalanceClosure2x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
    }
}
