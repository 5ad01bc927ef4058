/*
 * Stateless singleton semantics lambda that leaves the receiver untouched, so every caller shares
 * one instance.
 */
package com.valsaro.giffen.ui.switching.plan

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object ComparePlanViewComparePlanFeatureCardClosure1x2x1 : (SemanticsPropertyReceiver) -> Unit {
    override operator fun invoke(receiver: SemanticsPropertyReceiver) {
        // No semantics properties are set.
    }
}
