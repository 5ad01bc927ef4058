/*
 * Handles a failure in the BYOD lines flow by logging it and then showing the model's full-screen
 * error page.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.core.line.model.BYODLinesResponse
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

internal class EnterTransferDetailsViewModelGetBYODLinesForNavigationClosure2x1(
    private val model: EnterTransferDetailsViewModel
) : suspend (FlowCollector<BYODLinesResponse>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<BYODLinesResponse>, e: Throwable) {
        // The collector is ignored, so no value reaches downstream collectors after this error.
        TmoLog.e("Giffen getBYODLines() error: $e").also { model.onFullScreenErrorPage(throwable = e) }
    }
}
