/*
 * Callback that clears the view model's error info, skipped when the view model is null, then
 * always runs the error's own user action.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

import com.valsaro.core.common.error.model.ApplicationGlobalError

internal class VerifyTradeInPromotionValueScreenVerifyTradeInPromotionValueScreenClosure1x1x1(val viewModel: VerifyTradeInPromotionViewModel?, val error: ApplicationGlobalError) : () -> Unit {
    override operator fun invoke() {
        viewModel?.resetErrorInfo()
        error.userAction.invoke()
    }
}
