/*
 * Forwards each string it receives to the captured view model's
 * onPurChaseSummaryPageModalLoadEvent handler, returning its Unit result.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class PurchaseSummaryScreenPurchaseSummaryScreenClosure1x3(
    private val viewModel: PurchaseSummaryViewModel
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        return viewModel.onPurChaseSummaryPageModalLoadEvent(p1)
    }
}
