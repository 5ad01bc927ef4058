/*
 * Error handler for loading the AEM switch content: it logs the throwable and routes the view
 * model to its full-screen error page, emitting no content.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

internal class SecondaryLineTransferViewModelClosure1x1(
    private val viewModel: SecondaryLineTransferViewModel
) : suspend (FlowCollector<SwitchAEMContent>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<SwitchAEMContent>,
        e: Throwable
    ) {
        TmoLog.e("Giffen load AEM error: $e")
        viewModel.onFullScreenErrorPage(throwable = e)
    }
}
