package com.valsaro.feature.commerce.presentationmodule.tradein.verifyTradeInDevicePromotionScreen

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// Semantics block for the row view that sets no properties.
internal object VerifyTradeInPromotionValueScreenShowRowViewWithClosure1x1x1x1 : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Left empty, so the row adds no semantics properties of its own.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {}
}
