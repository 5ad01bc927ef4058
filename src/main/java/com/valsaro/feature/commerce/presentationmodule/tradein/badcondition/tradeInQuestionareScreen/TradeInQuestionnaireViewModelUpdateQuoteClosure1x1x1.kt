/*
 * Routes each result of a quote request by outcome. On success, QuoteSuccessHandler logs the quote
 * and calls navigateToNextScreen. On error, onError receives the view model's globalErrorHandler,
 * NoOpErrorAction, and QuoteErrorHandler, which clears isLoading and stores the error.
 * NoOpErrorAction sits in the slot where the condition-question flow passes its reload action.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.badcondition.tradeInQuestionareScreen

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.onError
import com.valsaro.core.common.model.onSuccess
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import kotlinx.coroutines.flow.FlowCollector

class TradeInQuestionnaireViewModelUpdateQuoteClosure1x1x1(
    private val viewModel: TradeInQuestionnaireViewModel,
    private val navigateToNextScreen: () -> Unit
) : FlowCollector<DataResult<TradeInDevice, ApiError>> {
    override suspend fun emit(
        value: DataResult<TradeInDevice, ApiError>
    ) {
        value
            .onSuccess(QuoteSuccessHandler(navigateToNextScreen))
            .onError(
                viewModel.globalErrorHandler,
                NoOpErrorAction,
                QuoteErrorHandler(viewModel)
            )
    }
}
