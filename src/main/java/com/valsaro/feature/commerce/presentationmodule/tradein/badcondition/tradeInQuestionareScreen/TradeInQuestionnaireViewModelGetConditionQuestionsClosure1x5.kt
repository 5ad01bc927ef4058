/*
 * Routes each result of loading the condition questions by outcome. A success goes to
 * ConditionQuestionsSuccessHandler, which writes the device and question list into UI state. An
 * error goes to onError along with three things: the view model's globalErrorHandler, a
 * ReloadConditionQuestions action that calls loadConditionQuestions again, and
 * ConditionQuestionsErrorHandler, which stores the error. New handler objects are built for every
 * emitted value.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.badcondition.tradeInQuestionareScreen

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.onError
import com.valsaro.core.common.model.onSuccess
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInQuestion
import kotlinx.coroutines.flow.FlowCollector

class TradeInQuestionnaireViewModelGetConditionQuestionsClosure1x5(
    private val viewModel: TradeInQuestionnaireViewModel
) : FlowCollector<DataResult<Pair<TradeInDevice, List<TradeInQuestion>>, ApiError>> {
    override suspend fun emit(value: DataResult<Pair<TradeInDevice, List<TradeInQuestion>>, ApiError>) {
        value
            .onSuccess(ConditionQuestionsSuccessHandler(viewModel))
            .onError(
                viewModel.globalErrorHandler,
                ReloadConditionQuestions(viewModel),
                ConditionQuestionsErrorHandler(viewModel)
            )
    }
}
