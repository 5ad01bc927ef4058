package com.valsaro.feature.commerce.presentationmodule.tradein.tradeInQuestionareScreen

import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import kotlinx.coroutines.flow.FlowCollector

/*
 * Handles and collects [DataResult] of the trade-in quote update
 */
class TradeInQuestionnaireViewModelUpdateQuoteClosure1x1x1(private val model: TradeInQuestionnaireViewModel, private val
navigateToNextScreen: () -> Unit) : FlowCollector<DataResult<*, *>> {

    /**
     * Handles the result of the trade quote.
     * @param result The result of the trade quote operation, which can be success or error.
     * @return Unit
     */
    private suspend fun handleResult(result: DataResult<*, *>) {
        // An error passes a retry that calls updateQuote with the same navigation callback, so a
        // successful retry still moves on to the next screen.
        when (result) {
            is DataResult.Error -> model.updateStateWithError(result) { model.updateQuote(navigateToNextScreen) }

            is DataResult.Success<*> -> {
                // Unlike the questionnaire load, this cast is non-nullable, so a null or
                // non-TradeInDevice payload throws here before navigation.
                val tradeInDevice = result.data as TradeInDevice
                TmoLog.d("Quote Success", tradeInDevice.tradeInQuote.toString())
                TmoLog.d("SelectedDevice", tradeInDevice.toString())
                // Navigation happens only after a successful quote; error and other results never
                // navigate.
                navigateToNextScreen()
            }

            else -> Unit
        }
    }

    /**
     * Emits the result of the trade quote operation to the FlowCollector.
     * @param value The result of the trade quote operation.
     * @return Unit
     */
    override suspend fun emit(value: DataResult<*, *>) {
        handleResult(value)
    }
}
