/*
 * Semantics block that stores the given Measurer as the node's designInfoProvider, exposing the
 * constraint layout's design information through the semantics tree.
 */
package com.valsaro.giffen.ui.networkpassport.eligibility

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class EligibleStepScreenEligibleStepScreenInvokeInlinedConstraintLayoutClosure6x1(
    private val measurer: Measurer,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
