package com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

/**
 * A stateless singleton semantics block that flags the receiving node as a heading. Screen readers
 * can then announce that node and navigate to it as a section title.
 */
internal object WhatIsTradeInBalanceBottomSheetBottomSheetContentClosure4x1x1x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.heading()
    }
}
