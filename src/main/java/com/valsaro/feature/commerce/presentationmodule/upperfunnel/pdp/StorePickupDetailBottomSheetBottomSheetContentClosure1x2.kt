package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Semantics block of the bottom sheet content that sets no properties.
 * */
internal object StorePickupDetailBottomSheetBottomSheetContentClosure1x2 : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Deliberately sets no semantics properties, so this block adds nothing to the accessibility
     * tree.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
    }
}
