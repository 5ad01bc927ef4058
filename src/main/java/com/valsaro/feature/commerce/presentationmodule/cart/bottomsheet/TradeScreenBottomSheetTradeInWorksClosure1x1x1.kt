package com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

/**
 * A stateless singleton semantics block that marks the receiving node as a heading. Accessibility
 * services can then treat that node as a section title.
 */
internal object TradeScreenBottomSheetTradeInWorksClosure1x1x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.heading()
    }
}
