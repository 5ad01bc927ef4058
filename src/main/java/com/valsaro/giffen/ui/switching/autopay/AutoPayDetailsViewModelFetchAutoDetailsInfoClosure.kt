/*
 * Picks how the AutoPay details screen gets its data from the view model's current mode: three
 * modes fetch from the server, three read local content, and the opt-out payment mode skips
 * loading and goes straight to payment method selection.
 */
package com.valsaro.giffen.ui.switching.autopay

import kotlinx.coroutines.CoroutineScope

/**
 * Loads the AutoPay details depending on the current mode.
 */
internal class AutoPayDetailsViewModelFetchAutoDetailsInfoClosure(
    private val viewModel: AutoPayDetailsViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.onLoading(true)

        when (viewModel.autoPayDetailsMode) {
            AutoPayDetailsMode.AUTOPAY_OPTIN_CHECK,
            AutoPayDetailsMode.AUTOPAY_OPTOUT,
            AutoPayDetailsMode.AUTOPAY_OPTIN_UNCHECK -> viewModel.fetchAutoPayDetailsInfoFromServer()
            /** For AUTOPAY_DEBIT_INFO, AUTOPAY_CREDIT_INFO, AUTOPAY_OPTIN_UNCHECK_INFO
             * get local content
             */
            AutoPayDetailsMode.AUTOPAY_DEBIT_INFO,
            AutoPayDetailsMode.AUTOPAY_CREDIT_INFO,
            AutoPayDetailsMode.AUTOPAY_OPTIN_UNCHECK_INFO -> viewModel.fetchAutoPayDetailsInfoFromLocal()

            AutoPayDetailsMode.AUTOPAY_OPTOUT_PAYMENT -> {
                // No fetch runs in this branch, so the loading flag turned on at the start is
                // cleared here before navigating away.
                viewModel.onLoading(false)
                viewModel.navigateToSelectPaymentMethodAction("AUTOPAY_OPTOUT_PAYMENT")
            }

             else -> {}
        }
    }

}
