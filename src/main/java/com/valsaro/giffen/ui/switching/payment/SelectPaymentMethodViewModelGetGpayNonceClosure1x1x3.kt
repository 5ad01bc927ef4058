package com.valsaro.giffen.ui.switching.payment

import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles completion of the Google Pay nonce retrieval process.
 */
internal class SelectPaymentMethodViewModelGetGpayNonceClosure1x1x3(
    private val viewModel: SelectPaymentMethodViewModel
) : suspend (FlowCollector<String>, Throwable?) -> Unit {
    /**
     * Updates the view model to indicate that the loading process has finished.
     */
    override suspend fun invoke(collector: FlowCollector<String>, cause: Throwable?) {
        // Runs on success, failure and cancellation alike, so the loading indicator is always
        // cleared.
        viewModel.onLoading(false)
    }
}
