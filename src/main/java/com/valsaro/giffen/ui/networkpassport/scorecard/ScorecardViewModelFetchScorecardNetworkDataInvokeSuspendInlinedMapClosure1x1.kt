/*
 * Adapts a LegalTerms flow into a Flow<Unit>. Collecting it collects the source through a
 * LegalTermsCollector, which updates the view model's state before each Unit.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard

import com.valsaro.giffen.core.aem.model.LegalTerms

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ScorecardViewModelFetchScorecardNetworkDataInvokeSuspendInlinedMapClosure1x1(
    val flow: Flow<LegalTerms>,
    val viewModel: ScorecardViewModel
): Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        flow.collect( LegalTermsCollector<Any?>(collector, viewModel))
    }
}
