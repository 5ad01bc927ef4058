/*
 * Supplies a shared semantics block that sets no properties on the receiver it gets.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object PurchaseSummaryScreenAccessoriesListSectionClosure1x1x1x3x1 : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(p1: SemanticsPropertyReceiver) {}
}
