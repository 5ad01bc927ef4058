/*
 * Resets the view model's error info, then runs the captured error's user action; a null error or
 * action skips only that second step.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.error.model.ApplicationGlobalError

internal class PurchaseSummaryScreenPurchaseSummaryScreenClosure1x1(
    private val viewModel: PurchaseSummaryViewModel,
    private val errorInfo: ApplicationGlobalError?
) : Function0<Unit> {
    override fun invoke() {
        run {
            viewModel.resetErrorInfo()
            errorInfo?.userAction?.invoke()
        }
    }
}
