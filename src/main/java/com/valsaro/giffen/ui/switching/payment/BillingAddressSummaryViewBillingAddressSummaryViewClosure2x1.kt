/*
 * Supplies a reusable semantics block that marks whichever composable it is applied to as a
 * heading for accessibility services.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal object BillingAddressSummaryViewBillingAddressSummaryViewClosure2x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.heading()
    }
}
