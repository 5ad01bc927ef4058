/*
 * Copies each emitted LegalTerms' full 5G terms page into the view model's scorecard state, then
 * forwards Unit downstream.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard

import com.valsaro.giffen.core.aem.model.LegalTerms

import kotlinx.coroutines.flow.FlowCollector

class LegalTermsCollector<T>(
    val collector: FlowCollector<Unit>,
    val viewModel: ScorecardViewModel
): FlowCollector<LegalTerms> {
    override suspend fun emit(value: LegalTerms) {
        viewModel.scorecardState = viewModel.scorecardState.copy(
            full5GLegalTermsPageAEMContent = value.full5GTermsPage
        )
        // Emits only after the state is replaced, so downstream collectors see the new terms.
        collector.emit(Unit)
    }
}
