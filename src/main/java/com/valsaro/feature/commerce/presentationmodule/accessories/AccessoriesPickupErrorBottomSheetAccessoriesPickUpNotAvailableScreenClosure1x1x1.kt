package com.valsaro.feature.commerce.presentationmodule.accessories

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * A stateless singleton lambda, so each recomposition passes the same instance instead of
 * allocating a new one.
 */
internal object AccessoriesPickupErrorBottomSheetAccessoriesPickUpNotAvailableScreenClosure1x1x1 : (SemanticsPropertyReceiver) -> Unit {
    // Used with clearAndSetSemantics: sets no semantics, so the node's semantics stay cleared.
    override fun invoke(semantics: SemanticsPropertyReceiver) {
    }
}
