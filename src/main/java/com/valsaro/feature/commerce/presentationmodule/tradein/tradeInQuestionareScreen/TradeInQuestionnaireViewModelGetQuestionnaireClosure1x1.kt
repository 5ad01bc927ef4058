package com.valsaro.feature.commerce.presentationmodule.tradein.tradeInQuestionareScreen

import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Collector to handle the result of the questionnaire data.
 * @param model The ViewModel that contains the UI state.
 * @property model The ViewModel used for loading the questionnaire data.
 */
class TradeInQuestionnaireViewModelGetQuestionnaireClosure1x1(private val model: TradeInQuestionnaireViewModel) : FlowCollector<DataResult<*, *>> {

    /**
     * Handles the result of the data loading operation.
     * @param result The result of the data loading operation, which can be success or error.
     * @return Unit
     */
    private suspend fun handleResult(result: DataResult<*, *>) {
        // An error hands a retry lambda that calls loadQuestionnaire again, so a retry re-runs the
        // whole load; any result other than Error or Success is ignored and leaves the UI state
        // unchanged. A null success payload also changes nothing.
        when (result) {
            is DataResult.Error -> model.updateStateWithError(result) { model.getQuestionnaire() }
            is DataResult.Success -> {
                (result.data as TradeInDevice?)?.let { tradeInDevice ->
                    TmoLog.d(
                        "Questions",
                        tradeInDevice
                    )
                    // Only the English questions are kept
                    model.uiStateFlow.update { uiState ->
                        uiState.copy(
                            tradeInDevice = tradeInDevice.copy(
                                questions = tradeInDevice.questions.filter { it.language == "ENGLISH" }
                            )
                        )
                    }
                }
            }

            else -> Unit
        }
    }

    /**
     * Emits the result of the data loading operation to the FlowCollector.
     * @param value The result of the data loading operation.
     * @return Unit
     */
    override suspend fun emit(value: DataResult<*, *>) {
        // Every emitted result goes straight to handleResult, so each emission can update the UI
        // state.
        handleResult(value)
    }
}
