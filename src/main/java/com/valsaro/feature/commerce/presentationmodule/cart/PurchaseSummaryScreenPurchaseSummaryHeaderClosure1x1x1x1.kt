package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

/**
 * Holds no state, so this single shared instance gives the same result on every call.
 */
internal object PurchaseSummaryScreenPurchaseSummaryHeaderClosure1x1x1x1 : Function1<SemanticsPropertyReceiver, Unit> {
    /**
     * Marks the purchase summary header as a heading for accessibility services.
     */
    override fun invoke(semantic: SemanticsPropertyReceiver) {
        semantic.heading()
    }
}
