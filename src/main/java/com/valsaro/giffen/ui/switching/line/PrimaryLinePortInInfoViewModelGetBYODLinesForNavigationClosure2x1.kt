/*
 * Handles a failure while loading BYOD lines for navigation. The error is logged and passed to the
 * view model's full-screen error page, and nothing is emitted to the collector.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.core.line.model.BYODLinesResponse
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

internal class PrimaryLinePortInInfoViewModelGetBYODLinesForNavigationClosure2x1(
    private val viewModel: PrimaryLinePortInInfoViewModel
) : suspend (FlowCollector<in BYODLinesResponse>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<in BYODLinesResponse>, e: Throwable) {
        TmoLog.e("Giffen getBYODLines() error: $e")
        viewModel.onFullScreenErrorPage(false, e)
    }
}
