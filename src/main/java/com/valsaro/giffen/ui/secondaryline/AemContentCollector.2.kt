/*
 * Receives each SwitchAEMContent emitted by the flow it collects, logs its order verification and
 * error page parts, and stores both in the view model's secondary line view state.
 */
package com.valsaro.giffen.ui.secondaryline

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

/** Collects AEM switch content from the flow and updates view state. */
class AemContentCollector(
    private val viewModel: SecondaryLineSetupViewModel
) : FlowCollector<SwitchAEMContent> {

    override suspend fun emit(value: SwitchAEMContent) {
        val orderVerificationAEMContent = value.orderVerificationPage
        val errorPageAEMContent = value.errorPage
        TmoLog.d(
            "Fetch aemContent: $orderVerificationAEMContent, " +
                "errorPageAEMContent: $errorPageAEMContent"
        )
        // Copies the current secondaryLineViewState, so only these two AEM fields change and every
        // other field keeps its present value.
        viewModel.updateViewState(
            viewModel.secondaryLineViewState.copy(
                orderVerificationAEMContent = value.orderVerificationPage,
                errorPageAEMContent = value.errorPage
            )
        )
    }
}
