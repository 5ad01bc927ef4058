/*
 * Applies no semantics properties, so invoking it leaves the receiver unchanged.
 */
package com.valsaro.feature.commerce.presentationmodule.aal.rpc

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object RatePlanScreenRatePlanScreenClosure3x1x1x1x6x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) = Unit
}
