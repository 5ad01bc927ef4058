/*
 * Callback that clears the error info held by the captured view model and does nothing else.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class PurchaseSummaryScreenPurchaseSummaryScreenClosure1x2(
    private val viewModel: PurchaseSummaryViewModel
) : Function0<Unit> {
    override fun invoke() {
        return viewModel.resetErrorInfo()
    }
}
