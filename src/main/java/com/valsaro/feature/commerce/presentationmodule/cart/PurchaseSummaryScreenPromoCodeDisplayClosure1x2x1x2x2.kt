/*
 * Supplies a shared semantics block that leaves the given receiver without any added properties.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object PurchaseSummaryScreenPromoCodeDisplayClosure1x2x1x2x2 : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(p1: SemanticsPropertyReceiver) {}
}
