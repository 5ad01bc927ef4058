/*
 * Takes a collector and a possibly null error, ignores both, and turns off the view model's
 * loading state, so it acts the same whether or not an error was passed.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard

import com.valsaro.giffen.core.giffen.networkpassport.scorecard.model.NetworkScorecard

import kotlinx.coroutines.flow.FlowCollector

internal class ScorecardViewModelFetchScorecardNetworkDataClosure1x6(
    private val viewModel: ScorecardViewModel
) : suspend (FlowCollector<NetworkScorecard?>, Throwable?) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<NetworkScorecard?>,
        error: Throwable?
    ) {
        viewModel.onLoading(false)
    }
}
