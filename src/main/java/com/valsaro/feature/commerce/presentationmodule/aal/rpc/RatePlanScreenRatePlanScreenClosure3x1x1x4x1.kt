/*
 * Gives the semantics node the fixed content description "Add plan to Cart" for screen readers,
 * shared as one singleton.
 */
package com.valsaro.feature.commerce.presentationmodule.aal.rpc

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object RatePlanScreenRatePlanScreenClosure3x1x1x4x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = "Add plan to Cart"
    }
}
