package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Empty semantics block used by the additional specification list.
 */
internal object SpecificationScreenAdditionalSpecificationListClosure1x1x1x1 :
    (SemanticsPropertyReceiver) -> Unit {
    /**
     * Adds no semantics properties; it is the block handed to the semantics modifier in the
     * additional specification list.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
    }
}
