package com.valsaro.giffen.ui.instruction.networkpassport

import kotlinx.coroutines.flow.FlowCollector

/**
 * Resets the eSIM state once the download flow has completed.
 */
internal class ESimDownloadViewModelDownloadESIMClosure1x4(private val viewModel: ESimDownloadViewModel) :
    suspend (FlowCollector<String>, Throwable?) -> Unit {
    /**
     * Runs on both success and error, since e may be null.
     */
    override suspend fun invoke(collector: FlowCollector<String>, e: Throwable?) {
        // Only the first constructor argument is cleared; other state fields are kept.
        viewModel.eSIMState = viewModel.eSIMState.copy(false)
    }
}
