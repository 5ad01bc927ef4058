/*
 * Handles loaded network pass content by storing its scorecard screen in the view model's
 * scorecard state and sending page tracking analytics for that screen. It then returns the
 * repository's terms request as a flow of nullable legal terms.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard

import com.valsaro.giffen.core.aem.model.LegalTerms
import com.valsaro.giffen.core.aem.model.networkpassport.NetworkPassAEMContent
import com.valsaro.giffen.util.extension.fetchDabResData

import kotlinx.coroutines.flow.Flow

internal class ScorecardViewModelFetchScorecardNetworkDataClosure1x1(
    private val viewModel: ScorecardViewModel
) : suspend (NetworkPassAEMContent) -> Flow<LegalTerms?> {
    override suspend fun invoke(content: NetworkPassAEMContent): Flow<LegalTerms?> {
        viewModel.scorecardState = viewModel.scorecardState.copy(content.scorecardScreen)
        viewModel.sendTrackPageAnalytics(content.scorecardScreen)
        return viewModel.aemRepository.getTerms().fetchDabResData()
    }
}
