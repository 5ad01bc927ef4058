/*
 * Handles a failure of the BYOD lines and content pair flow. It ignores the collector it receives,
 * logs the throwable and passes it to the view model's full screen error handler.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.line.model.BYODLinesResponse
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

// Logs the failure and shows the full screen error page.
internal class SecondaryLineInfoViewModelGetBYODLinesClosure2x2(private val viewModel: SecondaryLineInfoViewModel) :
    suspend (FlowCollector<Pair<BYODLinesResponse, SwitchAEMContent>>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Pair<BYODLinesResponse, SwitchAEMContent>>, e: Throwable) {
        TmoLog.e("Giffen getBYODLines() error: $e")
        // Nothing is emitted to the collector, so LineInfoCollector gets no value for this
        // failure.
        viewModel.onFullScreenErrorPage(throwable = e)
    }
}
