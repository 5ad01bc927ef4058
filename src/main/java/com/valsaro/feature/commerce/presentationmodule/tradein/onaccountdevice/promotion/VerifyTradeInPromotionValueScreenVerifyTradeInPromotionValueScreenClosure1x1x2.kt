/*
 * Callback that only clears the view model's error info, and does nothing when the view model is
 * null.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

internal class VerifyTradeInPromotionValueScreenVerifyTradeInPromotionValueScreenClosure1x1x2(val viewModel: VerifyTradeInPromotionViewModel?) : () -> Unit {
    override operator fun invoke() {
        viewModel?.resetErrorInfo()
    }
}
