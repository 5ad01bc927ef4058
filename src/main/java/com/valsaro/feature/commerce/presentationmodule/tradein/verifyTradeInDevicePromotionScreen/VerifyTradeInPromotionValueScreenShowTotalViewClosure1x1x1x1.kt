package com.valsaro.feature.commerce.presentationmodule.tradein.verifyTradeInDevicePromotionScreen

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// Semantics block for the total view that sets no properties.
internal object VerifyTradeInPromotionValueScreenShowTotalViewClosure1x1x1x1 : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Left empty, so the total view adds no semantics properties of its own.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {}
}
