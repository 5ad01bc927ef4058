/*
 * Error handler for the download flow: it logs the throwable through TmoLog and passes it to the
 * view model's full-screen error page, emitting nothing.
 */
package com.valsaro.giffen.ui.instruction.switch_

import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

internal class ESimDownloadViewModelDownloadESIMClosure1x3(
    private val model: ESimDownloadViewModel
) : suspend (FlowCollector<String>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<String>, e: Throwable) {
        TmoLog.e("Giffen downloadESIM() error: $e")
        model.onFullScreenErrorPage(throwable = e)
    }
}
