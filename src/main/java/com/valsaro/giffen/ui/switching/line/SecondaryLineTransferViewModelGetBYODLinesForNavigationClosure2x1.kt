/*
 * Acts as the error handler of the BYOD-lines flow: it logs the throwable and shows the view
 * model's full-screen error page with it, while the collector argument goes unused, so nothing is
 * emitted after the failure.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.core.line.model.BYODLinesResponse
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

/**
 * Error handler for BYOD lines operation in SecondaryLineTransferViewModel.
 */
internal class SecondaryLineTransferViewModelGetBYODLinesForNavigationClosure2x1(
    private val model: SecondaryLineTransferViewModel
) : suspend (FlowCollector<BYODLinesResponse>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<BYODLinesResponse>, e: Throwable) {
        TmoLog.e("Giffen getBYODLines() error: $e")
        model.onFullScreenErrorPage(
            throwable = e
        )
    }
}
