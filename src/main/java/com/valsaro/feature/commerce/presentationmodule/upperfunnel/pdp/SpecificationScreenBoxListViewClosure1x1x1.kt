package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Empty block passed to clearAndSetSemantics in the box list view.
 */
internal object SpecificationScreenBoxListViewClosure1x1x1 : (SemanticsPropertyReceiver) -> Unit {
    /**
     * With clearAndSetSemantics, this empty block removes all child semantics of the box list
     * item.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
    }
}
