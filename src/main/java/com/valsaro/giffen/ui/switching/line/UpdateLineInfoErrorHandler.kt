/*
 * Handles a failure while updating line info by logging the throwable and opening the view model's
 * full-screen error page; the collector is unused.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateLineInfoErrorHandler(private val viewModel: PrimaryLinePortInInfoViewModel) {
    suspend operator fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        TmoLog.e("Giffen updateLineInfo() error: $e")
        viewModel.onFullScreenErrorPage(throwable = e)
    }
}
