/*
 * Handles a failure of the delete-line flow by logging the throwable and showing the full-screen
 * error page.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

internal class DeleteLineScreenViewModelOnDeleteLineClosure1x1x2(
    private val viewModel: DeleteLineScreenViewModel
) : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        // Unlike the cart-detail handler, this TmoLog.e call takes one message string with no
        // separate tag.
        TmoLog.e("Giffen onDeleteLine() error: $e")
        viewModel.onFullScreenErrorPage(throwable = e)
    }
}
