/*
 * Sets the accessibility content description to the fixed text "Loading" on the semantics receiver
 * it is applied to.
 */
package com.valsaro.feature.commerce.presentationmodule.aal.rpc

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object RatePlanScreenRatePlanRouteClosure3 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = "Loading"
    }
}
