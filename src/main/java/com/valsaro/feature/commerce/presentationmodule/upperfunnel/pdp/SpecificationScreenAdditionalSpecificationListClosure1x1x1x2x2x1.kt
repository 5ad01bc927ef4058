package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Empty block passed to clearAndSetSemantics in the additional specification list.
 */
internal object SpecificationScreenAdditionalSpecificationListClosure1x1x1x2x2x1 :
    (SemanticsPropertyReceiver) -> Unit {
    /**
     * Passed to clearAndSetSemantics, so leaving it empty hides the node's children from
     * accessibility services.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
    }
}
