/*
 * Semantics block that marks the node as a heading, so accessibility services can treat it as one.
 */
package com.valsaro.feature.commerce.presentationmodule.payment

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal object PaymentSdkViewPaymentHeaderViewClosure1x1x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.heading()
    }
}
