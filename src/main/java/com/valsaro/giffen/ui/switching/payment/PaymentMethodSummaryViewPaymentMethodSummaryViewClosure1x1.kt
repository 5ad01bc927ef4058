/*
 * Semantics lambda that marks its node as a heading, so accessibility services can treat it as one
 * when navigating.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal object PaymentMethodSummaryViewPaymentMethodSummaryViewClosure1x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.heading()
    }
}
