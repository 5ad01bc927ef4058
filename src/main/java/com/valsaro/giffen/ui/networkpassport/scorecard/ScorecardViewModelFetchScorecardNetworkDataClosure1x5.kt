/*
 * Handles a failed scorecard fetch by reading the first value of the repository's cached scorecard
 * flow. If that value exists, it logs the error and emits the cached scorecard to the collector.
 * If the flow is empty or its first value is null, it logs the error, stores the updated zip code
 * in the scorecard state and shows a full-screen error page for the throwable.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard

import com.valsaro.giffen.core.giffen.networkpassport.scorecard.model.NetworkScorecard
import com.valsaro.pr.androidcommon.log.TmoLog

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull

internal class ScorecardViewModelFetchScorecardNetworkDataClosure1x5(
    private val viewModel: ScorecardViewModel,
    private val updatedZipCode: String,
    private val isInitFetch: Boolean
) : suspend (FlowCollector<NetworkScorecard>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<NetworkScorecard>, e: Throwable) {
        val cachedNetworkScorecard =
            viewModel.networkPassportRepository.getCachedNetworkScorecard().firstOrNull()
        if (cachedNetworkScorecard == null) {
            TmoLog.e("NetworkScorecard fetch error:$e, no CachedNetworkScorecard show error message")
            viewModel.scorecardState = viewModel.scorecardState.copy(
                zipCode = updatedZipCode
            )
            // a retry action is only offered on the initial fetch
            viewModel.onFullScreenErrorPage(
                throwable = e,
                onTryAgainAction = if (isInitFetch) {
                    {
                        // The retry first hides the error page and then starts a default fetch.
                        viewModel.onFullScreenErrorPage(false)
                        viewModel.fetchScorecardNetworkDefault()
                    }
                } else {
                    null
                }
            )
        } else {
            TmoLog.e("NetworkScorecard fetch error:$e, use CachedNetworkScorecard")
            collector.emit(cachedNetworkScorecard)
        }
    }
}
