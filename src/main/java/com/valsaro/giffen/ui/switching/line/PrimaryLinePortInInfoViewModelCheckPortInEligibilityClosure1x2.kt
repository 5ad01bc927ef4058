/*
 * Clears the loading state when the port-in eligibility flow finishes. The collector and the
 * nullable cause are ignored, so it acts the same whether or not a cause is passed.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.core.line.dto.PortEligibilityResponseDto
import kotlinx.coroutines.flow.FlowCollector

internal class PrimaryLinePortInInfoViewModelCheckPortInEligibilityClosure1x2(
    private val viewModel: PrimaryLinePortInInfoViewModel
) : suspend (FlowCollector<in PortEligibilityResponseDto>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<in PortEligibilityResponseDto>, e: Throwable?) {
        viewModel.onLoading(false)
    }
}
