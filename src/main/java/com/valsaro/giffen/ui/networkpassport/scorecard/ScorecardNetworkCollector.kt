/*
 * Applies each emitted network scorecard, or its absence, to the view model's scorecard state,
 * then may report welcome analytics. A null value marks the zip-code and actual data as missing
 * and flags an API failure. A non-null value is first saved through the repository. Its trial
 * info, ratings, operator and missing-data flags are then copied into the state. Analytics run
 * after the state update, so they read the new values.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard

import com.valsaro.giffen.core.giffen.networkpassport.scorecard.model.NetworkScorecard
import com.valsaro.giffen.util.NetworkOperator
import com.valsaro.pr.androidcommon.log.TmoLog

import kotlinx.coroutines.flow.FlowCollector

class ScorecardNetworkCollector(
    private val showWelcome: Boolean,
    val viewModel: ScorecardViewModel,
    private val trackAnalytics: Boolean,
    private val zipCode: String?
): FlowCollector<NetworkScorecard?> {
    /**
     * Each emission replaces scorecardState with a copy, so later emissions overwrite earlier
     * ones.
     */
    override suspend fun emit(value: NetworkScorecard?) = handleScorecard(value)
    private suspend fun handleScorecard(scorecard: NetworkScorecard?) {
        if (scorecard == null) {
            //no scorecard: mark data as missing and the call as failed
            viewModel.scorecardState = viewModel.scorecardState.copy(
                currentNetworkOperator = NetworkOperator.getNetworkOperator(null),
                dataMissingForZipcode = true,
                dataMissingForActual = true,
                apiFailure = true
            )
        } else {
            //Save obtained networkScoreCard
            TmoLog.d("Giffen Get networkScoreCard: $scorecard")

            viewModel.networkPassportRepository.saveNetworkScorecard(scorecard)
            // currentLocation prefers the constructor's zipCode and falls back to the scorecard's
            // own zip code only when zipCode is null.
            viewModel.scorecardState = viewModel.scorecardState.copy(
                //trial info
                trialInfo = scorecard.trialInfo,
                trialStatus = scorecard.trialStatus,
                trialStatusDescription = viewModel.getTrialEndDesc(scorecard.trialStatus.status),
                //scorecard ratings
                benchmarkNetworkRatings = scorecard.networkScorecard.benchmark,
                currentNetworkRatings = scorecard.networkScorecard.actual,
                currentNetworkOperator = NetworkOperator.getNetworkOperator(scorecard.serviceProviderName),
                //location, cache current location
                currentLocation =
                    zipCode
                        ?: scorecard.zipCode,
                //states
                dataMissingForActual = scorecard.noDataForActual,
                dataMissingForZipcode = scorecard.noDataForZipCode,
                apiSuccess = true,
            )
        }
        //send analytics welcome event after load.
        if (showWelcome) {
            // Reads scorecardState after the update above, so isTrialEnd reflects this scorecard.
            // For a null scorecard the operator name is looked up with null.
            viewModel.analyticsNetworkPassUseCase.scorecardWelcome(
                viewModel.scorecardState.isTrialEnd,
                NetworkOperator.getNetworkOperatorName(scorecard?.serviceProviderName)
            )
            // Runs only when showWelcome is true, after the welcome event, and passes
            // trackAnalytics through unchanged.
            viewModel.onHandleDataFetchAnalytics(trackAnalytics)
        }
    }
}
