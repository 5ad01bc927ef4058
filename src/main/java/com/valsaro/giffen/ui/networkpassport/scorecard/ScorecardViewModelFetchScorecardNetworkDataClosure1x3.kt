/*
 * Builds the flow of network scorecards for one fetch. On an initial fetch where the user fell
 * out, it yields a single null and sends no request. On any other initial fetch, it first stores
 * the speed test URL in the scorecard state. In every case except the first, it requests the
 * scorecard for the given trial eligibility id.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard

import com.valsaro.giffen.core.giffen.networkpassport.scorecard.model.NetworkScoreCardRequest
import com.valsaro.giffen.core.giffen.networkpassport.scorecard.model.NetworkScorecard
import com.valsaro.giffen.util.extension.fetchDabResData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class ScorecardViewModelFetchScorecardNetworkDataClosure1x3(
    private val isFellOut: Boolean,
    private val isInitFetch: Boolean,
    private val viewModel: ScorecardViewModel,
    private val trialEligibilityId: String
) : suspend (Unit) -> Flow<NetworkScorecard?> {
    override suspend fun invoke(unit: Unit): Flow<NetworkScorecard?> {
        // Both flags must be true to skip the request, so a later fetch still goes to the
        // repository even when the user fell out.
        return if (isFellOut && isInitFetch) {
            flowOf(null)
        } else {
            if (isInitFetch) {
                // the state is taken before the speed test url is loaded
                val state = viewModel.scorecardState
                val speedTestUrl = viewModel.speedTestUrl2()
                viewModel.scorecardState = state.copy(
                    customDomainSpeedTestUrl = speedTestUrl
                )
            }
            val networkRequest =
                NetworkScoreCardRequest(trialEligibilityId = trialEligibilityId)
            viewModel.dabRepository.networkScorecard(networkRequest).fetchDabResData()
        }
    }
}
