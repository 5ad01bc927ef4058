package com.valsaro.giffen.ui.switching.line

import kotlinx.coroutines.flow.FlowCollector

/**
 * Completion handler for update line info operation in SecondaryLineTransferViewModel.
 */
internal class SecondaryLineTransferViewModelUpdateLineInfoClosure2x2(
    private val model: SecondaryLineTransferViewModel
) : suspend (FlowCollector<Unit>, Throwable?) -> Unit {
    /**
     * Runs on both success and failure, so the loading indicator is always cleared.
     */
    override suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable?) {
        model.onLoading(false)
    }
}
