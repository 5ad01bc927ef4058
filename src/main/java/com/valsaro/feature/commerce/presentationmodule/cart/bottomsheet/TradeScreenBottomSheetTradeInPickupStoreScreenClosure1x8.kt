package com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

/**
 * A stateless singleton semantics block that assigns a constant test tag to the receiving node. UI
 * tests can then locate that node by its tag.
 */
internal object TradeScreenBottomSheetTradeInPickupStoreScreenClosure1x8 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.testTag = ""
    }
}
