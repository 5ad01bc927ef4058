/*
 * Semantics block that sets the captured constraint layout Measurer as the node's
 * designInfoProvider, so that design information can be read through semantics.
 */
package com.valsaro.giffen.ui.networkpassport.eligibility

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class EligibleCheckScreenEligibleCheckScreenInvokeInlinedConstraintLayoutClosure6x1(private val measurer: Measurer) :
    Function1<SemanticsPropertyReceiver, Unit> {
    override operator fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
