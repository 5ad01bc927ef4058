/*
 * Logs a failure from updating line info and passes it, with false, to the view model's
 * full-screen error page; fits Flow's catch.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

class GetTransferPinViewModelUpdateLineInfoClosure1x1x1(private val viewModel: GetTransferPinViewModel) : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        TmoLog.e("Giffen updateLineInfo() error: $e")
        viewModel.onFullScreenErrorPage(false, e)
    }
}
