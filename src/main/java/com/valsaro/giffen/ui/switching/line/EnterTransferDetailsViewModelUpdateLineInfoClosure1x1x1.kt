/*
 * Handles a failed line-info update flow by logging the throwable and sending the model to its
 * full-screen error page.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

internal class EnterTransferDetailsViewModelUpdateLineInfoClosure1x1x1(
    private val model: EnterTransferDetailsViewModel,
) : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        TmoLog.e("Giffen updateLineInfo() error: $e")
        // The collector is never used, so nothing is emitted downstream after the error.
        model.onFullScreenErrorPage(
            throwable = e,
        )
    }
}
