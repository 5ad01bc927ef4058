/*
 * A semantics lambda that sets the node's designInfoProvider to the Measurer it was built with,
 * exposing that measurer through the semantics tree.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class PaymentScreenPaymentScreenInvokeInlinedConstraintLayoutClosure8x1(
    private val measurer: Measurer,
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
