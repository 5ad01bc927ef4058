package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Empty block passed to clearAndSetSemantics in the others list view.
 */
internal object SpecificationScreenOthersListViewClosure1x1x1 : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Left empty so clearAndSetSemantics clears the item's child semantics in the others list
     * view.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
    }
}
