package com.valsaro.giffen.ui.switching.payment

import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles errors that occur when retrieving the Google Pay nonce.
 */
internal class SelectPaymentMethodViewModelGetGpayNonceClosure1x1x2(
    private val viewModel: SelectPaymentMethodViewModel
) : suspend (FlowCollector<String>, Throwable) -> Unit {
    /**
     * Logs and handles an error in retrieving the Google Pay nonce.
     *
     * @param error The error that occurred.
     */
    override suspend fun invoke(collector: FlowCollector<String>, error: Throwable) {
        // Logs the error before showing the full screen error page.
        TmoLog.e("Giffen getGpayNonce() error: $error")
        // Any nonce failure replaces the screen with a full screen error, with no retry here.
        viewModel.onFullScreenErrorPage(throwable = error)
    }
}
