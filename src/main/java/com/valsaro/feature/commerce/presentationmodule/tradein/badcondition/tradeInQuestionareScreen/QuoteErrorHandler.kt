/*
 * Records a failed quote request. It clears isLoading and stores the error in the view model's UI
 * state, doing the same as the condition-question error handler.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.badcondition.tradeInQuestionareScreen

import com.valsaro.core.common.error.model.ApplicationGlobalError
import kotlinx.coroutines.flow.update

class QuoteErrorHandler(
    private val viewModel: TradeInQuestionnaireViewModel
) : (ApplicationGlobalError) -> Unit {
    override fun invoke(applicationGlobalError: ApplicationGlobalError) {
        viewModel.mutableUiState.update {
            it.copy(isLoading = false, error = applicationGlobalError)
        }
    }
}
