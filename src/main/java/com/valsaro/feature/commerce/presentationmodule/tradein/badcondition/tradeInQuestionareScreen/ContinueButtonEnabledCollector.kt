package com.valsaro.feature.commerce.presentationmodule.tradein.badcondition.tradeInQuestionareScreen

import kotlinx.coroutines.flow.FlowCollector

class ContinueButtonEnabledCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<TradeInQuestionnaireUiState> {
    override suspend fun emit(value: TradeInQuestionnaireUiState) {
        // A null question list counts as empty. An empty list yields false from any, so the
        // button is disabled. The boxes on screen are the AEM questions: the device's own
        // questions hold the inverse, their "Yes" answer.
        val checkedQuestions = value.aemDeviceConditionsQuestions.orEmpty().filter { it.isChecked }
        // Enabled while at least one question is checked
        val isEnabled = checkedQuestions.any()
        collector.emit(isEnabled)
    }
}
