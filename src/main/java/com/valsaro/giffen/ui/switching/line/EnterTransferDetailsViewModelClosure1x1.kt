/*
 * Logs a failure while loading the switch content and sends the throwable to the model's
 * full-screen error page.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

internal class EnterTransferDetailsViewModelClosure1x1(
    private val model: EnterTransferDetailsViewModel
) : suspend (FlowCollector<SwitchAEMContent>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<SwitchAEMContent>, e: Throwable) {
        // The collector is never used, so nothing is emitted after the error, and the log call
        // comes first.
        TmoLog.e("Giffen getSwitchContent() enterPortAccountPage error: $e").also {
            model.onFullScreenErrorPage(throwable = e)
        }
    }
}
