/*
 * Offers a stateless semantics block that sets no properties on its receiver when it is invoked.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object PurchaseSummaryScreenDeviceConnectionChargeTextWithLinkClosure6x2x1 : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(clearAndSetSemantics: SemanticsPropertyReceiver) {}
}
