/*
 * Error handler for the port-in eligibility flow, shaped like a Flow catch handler taking
 * (collector, Throwable): it logs the failure, then sends the view model to its full-screen error
 * page.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.core.line.dto.PortEligibilityResponseDto
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

internal class SecondaryLineTransferViewModelCheckPortInEligibilityClosure1x1(
    private val viewModel: SecondaryLineTransferViewModel
) : suspend (FlowCollector<PortEligibilityResponseDto>, Throwable) -> Unit {
    /**
     * Nothing is emitted through collector, so no fallback eligibility value reaches downstream.
     */
    override suspend fun invoke(
        collector: FlowCollector<PortEligibilityResponseDto>,
        e: Throwable
    ) {
        TmoLog.e("Giffen checkPortInEligibility() error: $e")
        viewModel.onFullScreenErrorPage(throwable = e)
    }
}
