/*
 * Handles a failure from the port-in eligibility request: it logs the error and has the view model
 * show a full-screen error built from the thrown exception.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.core.line.dto.PortEligibilityResponseDto
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

internal class PrimaryLinePortInInfoViewModelCheckPortInEligibilityClosure1x1(
    private val viewModel: PrimaryLinePortInInfoViewModel
) : suspend (FlowCollector<in PortEligibilityResponseDto>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<in PortEligibilityResponseDto>, e: Throwable) {
        TmoLog.e("Giffen checkPortInEligibility() error: $e")
        viewModel.onFullScreenErrorPage(false, e)
    }
}
