/*
 * Handles the result of a flow that yields a trade-in device for the questionnaire screen. emit
 * forwards each value to collectResult, so an instance can be passed straight to collect. A
 * success closes the screen through onClose. An error goes through the view model's
 * globalErrorHandler, and in the ApplicationGlobalError case the shared mutableUiState is updated.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.badcondition.tradeInQuestionareScreen

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.onError
import com.valsaro.core.common.model.onSuccess
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class TradeInQuestionnaireViewModelClearConditionQuestionsClosure1x1x1(
    private val model: TradeInQuestionnaireViewModel,
    private val onClose: () -> Unit
) : FlowCollector<DataResult<TradeInDevice, ApiError>> {

    override suspend fun emit(value: DataResult<TradeInDevice, ApiError>) {
        collectResult(value)
    }

    suspend fun collectResult(result: DataResult<TradeInDevice, ApiError>) {
        result.onSuccess {
            // The device inside the success is not read; only the close callback runs.
            onClose()
        }.onError(
            model.globalErrorHandler,
            {
            },
            { applicationGlobalError: ApplicationGlobalError ->
                // Stops loading and shows the error
                model.mutableUiState.update {
                    // update applies this copy in a compare-and-set loop, so it keeps any other UI
                    // state fields changed at the same time.
                    it.copy(isLoading = false, error = applicationGlobalError)
                }
            }
        )
    }
}
