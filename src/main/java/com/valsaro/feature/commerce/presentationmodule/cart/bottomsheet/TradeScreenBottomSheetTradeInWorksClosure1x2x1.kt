package com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * A stateless singleton used as a semantics block. Each call assigns the same constant content
 * description to the receiver, replacing whatever description was set there before.
 */
internal object TradeScreenBottomSheetTradeInWorksClosure1x2x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.contentDescription = ""
    }
}
