/*
 * Provides a shared callback that accepts a string and ignores it.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal object PurchaseSummaryScreenPreviewPurchaseSummaryViewClosure3 : Function1<String, Unit> {
    override fun invoke(p1: String) {}
}
