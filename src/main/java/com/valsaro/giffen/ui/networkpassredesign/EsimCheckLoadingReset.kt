/*
 * Turns the loading state off, whether the flow ended normally or with an error.
 */
package com.valsaro.giffen.ui.networkpassredesign

import kotlinx.coroutines.flow.FlowCollector

internal class EsimCheckLoadingReset(
    private val viewModel: EligibleCheckViewModel,
) {
    suspend operator fun invoke(collector: FlowCollector<Unit>, e: Throwable?) {
        viewModel.onLoading(false)
    }
}
