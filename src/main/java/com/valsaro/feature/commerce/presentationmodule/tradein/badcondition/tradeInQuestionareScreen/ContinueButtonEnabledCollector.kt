package com.valsaro.feature.commerce.presentationmodule.tradein.badcondition.tradeInQuestionareScreen

import kotlinx.coroutines.flow.FlowCollector

class ContinueButtonEnabledCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<TradeInQuestionnaireUiState> {
    override suspend fun emit(value: TradeInQuestionnaireUiState) {
        // A null device or null question list counts as empty. An empty list yields false from
        // any, so the button is disabled.
        val checkedQuestions = value.tradeInDevice?.questions.orEmpty()
        // Enabled while at least one question is not checked
        val isEnabled = checkedQuestions.any { !it.isChecked }
        collector.emit(isEnabled)
    }
}
