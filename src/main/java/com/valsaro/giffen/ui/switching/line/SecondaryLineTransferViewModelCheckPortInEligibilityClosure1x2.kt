/*
 * Completion hook for the port-in eligibility flow, shaped like an onCompletion handler: the
 * Throwable is nullable because it is null when the flow ends normally.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.core.line.dto.PortEligibilityResponseDto
import kotlinx.coroutines.flow.FlowCollector

internal class SecondaryLineTransferViewModelCheckPortInEligibilityClosure1x2(
    private val viewModel: SecondaryLineTransferViewModel
) : suspend (FlowCollector<PortEligibilityResponseDto>, Throwable?) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<PortEligibilityResponseDto>,
        e: Throwable?
    ) {
        // The call runs whatever e holds, so loading is turned off on every ending.
        viewModel.onLoading(false)
    }
}
