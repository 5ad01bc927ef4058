/*
 * Handles a failure while loading BYOD lines by logging the throwable and passing it, with false,
 * to the view model's full-screen error page; its type fits Flow's catch block.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.core.line.model.BYODLinesResponse
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

class GetTransferPinViewModelGetBYODLinesForNavigationClosure2x1(private val viewModel: GetTransferPinViewModel) : suspend (FlowCollector<BYODLinesResponse>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<BYODLinesResponse>, e: Throwable) {
        TmoLog.e("Giffen getBYODLines() error: $e")
        viewModel.onFullScreenErrorPage(false, e)
    }
}
