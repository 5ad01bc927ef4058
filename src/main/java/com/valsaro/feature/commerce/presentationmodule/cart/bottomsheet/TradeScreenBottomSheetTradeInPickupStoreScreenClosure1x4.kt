package com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * A stateless singleton applied as a semantics block. Invoking it sets the receiver's content
 * description to a fixed constant, so the result is identical on every call.
 */
internal object TradeScreenBottomSheetTradeInPickupStoreScreenClosure1x4 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.contentDescription = ""
    }
}
