package com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * A stateless singleton used as a semantics block. Each invocation writes one constant content
 * description onto the receiving node, overwriting any value assigned earlier through that
 * receiver.
 */
internal object TradeScreenBottomSheetTradeInPickupStoreScreenClosure1x1x3 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.contentDescription = ""
    }
}
