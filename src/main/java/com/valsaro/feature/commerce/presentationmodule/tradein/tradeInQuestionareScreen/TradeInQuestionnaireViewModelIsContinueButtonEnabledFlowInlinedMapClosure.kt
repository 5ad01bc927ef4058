package com.valsaro.feature.commerce.presentationmodule.tradein.tradeInQuestionareScreen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A custom Flow that collects the UI state and emits a Boolean indicating whether the continue button should be enabled.
 * @param upstream The upstream Flow of TradeInQuestionnaireUiState to collect from.
 * @return A Flow of Boolean indicating the enabled state of the continue button.
 */
class TradeInQuestionnaireViewModelIsContinueButtonEnabledFlowInlinedMapClosure(private val upstream: Flow<TradeInQuestionnaireUiState>) : Flow<Boolean> {

    /**
     * Collects the upstream Flow and emits a Boolean indicating whether the continue button should be enabled.
     * @param collector The FlowCollector to emit the enabled state of the continue button to.
     * @return Unit
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Emits once per upstream state, so repeated states can emit the same value again.
        upstream.collect { uiState ->
            val isButtonEnabled = uiState.tradeInDevice?.questions?.any { it.isChecked } ?: false
            collector.emit(isButtonEnabled)
        }
    }
}
