/*
 * Fits a flow catch action: given the collector and the thrown error, it logs the error and asks
 * the view model to show its full-screen error page for that throwable.
 */
package com.valsaro.giffen.ui.secondaryline

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

/** Handles errors from the AEM page load flow. */
internal class SecondaryLineSetupViewModelLoadAEMClosure1x1(
    private val viewModel: SecondaryLineSetupViewModel
) : suspend (FlowCollector<SwitchAEMContent>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<SwitchAEMContent>, e: Throwable) {
        TmoLog.e("Giffen loadAEM() error: $e")
        viewModel.onFullScreenErrorPage(throwable = e)
    }
}
