/*
 * Singleton semantics block that labels a node for accessibility services with a fixed
 * description.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object AutopayCardViewAutopayCardViewClosure2x1x1x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // The label is constant and does not depend on any state.
        semantics.contentDescription = "Autopay"
    }
}
