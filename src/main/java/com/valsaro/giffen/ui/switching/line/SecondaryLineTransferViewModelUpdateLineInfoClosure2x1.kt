/*
 * Handles a failed line update by logging the throwable and opening the view model's full-screen
 * error page with it, without emitting anything to the collector it receives.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

/**
 * Error handler for update line info operation in SecondaryLineTransferViewModel.
 */
internal class SecondaryLineTransferViewModelUpdateLineInfoClosure2x1(
    private val model: SecondaryLineTransferViewModel
) : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        TmoLog.e("Giffen updateLineInfo() error: $e")
        model.onFullScreenErrorPage(
            throwable = e
        )
    }
}
