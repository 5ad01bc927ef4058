package com.valsaro.giffen.ui.instruction.networkpassport.pixel

import kotlinx.coroutines.flow.FlowCollector

/**
 * Hides the loading indicator once the AEM loading flow completes
 * */
internal class PixelDownloadViewModelLoadAEMClosure1x3(
    private val viewModel: PixelDownloadViewModel
) : suspend (FlowCollector<Unit>, Throwable?) -> Unit {
    /**
     * Runs on both normal completion and failure, since the throwable is ignored and the indicator
     * is always cleared.
     */
    override suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable?) {
        viewModel.onLoading(false)
    }
}
