/*
 * Handles a failure while loading the primary line's init data by logging the throwable and
 * sending the view model to its full-screen error page; the collector argument goes unused.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.core.aem.model.switch_.lines.PrimaryLineInfoAEMContent
import com.valsaro.giffen.core.line.model.BYODLinesResponse
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

internal class InitDataErrorHandler(private val viewModel: PrimaryLinePortInInfoViewModel) {
    suspend operator fun invoke(collector: FlowCollector<Pair<Pair<PrimaryLineInfoAEMContent, Boolean>, BYODLinesResponse>>, e: Throwable) {
        TmoLog.e("Giffen initData() error: $e")
        viewModel.onFullScreenErrorPage(throwable = e)
    }
}
