package com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * A stateless singleton applied as a semantics block. Every invocation overwrites the node's
 * content description with one fixed string and keeps no state between calls.
 */
internal object TradeScreenBottomSheetTradeInWorksClosure1x2x3 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.contentDescription = ""
    }
}
