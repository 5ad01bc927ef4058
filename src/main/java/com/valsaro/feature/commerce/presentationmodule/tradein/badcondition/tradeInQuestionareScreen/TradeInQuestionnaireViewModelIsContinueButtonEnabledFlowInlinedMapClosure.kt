/*
 * Maps the UI state flow to the continue button's enabled flag. Each collect starts a fresh
 * collection of the source and emits one Boolean per state, repeats included.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.badcondition.tradeInQuestionareScreen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TradeInQuestionnaireViewModelIsContinueButtonEnabledFlowInlinedMapClosure(
    private val source: Flow<TradeInQuestionnaireUiState>
) : Flow<Boolean> {
    override suspend fun collect(
        collector: FlowCollector<Boolean>
    ) {
        source.collect(ContinueButtonEnabledCollector(collector))
    }
}
