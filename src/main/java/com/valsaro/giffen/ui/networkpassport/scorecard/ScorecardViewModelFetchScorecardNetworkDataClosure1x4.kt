/*
 * Takes a collector of nullable scorecards but emits nothing to it; it only turns on the view
 * model's loading state and reports the scorecard loading event to analytics.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard

import com.valsaro.giffen.core.giffen.networkpassport.scorecard.model.NetworkScorecard

import kotlinx.coroutines.flow.FlowCollector

internal class ScorecardViewModelFetchScorecardNetworkDataClosure1x4(
    private val viewModel: ScorecardViewModel
) : suspend (FlowCollector<NetworkScorecard?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<NetworkScorecard?>) {
        viewModel.onLoading(true)
        viewModel.analyticsNetworkPassUseCase.scorecardOnLoading()
    }
}
