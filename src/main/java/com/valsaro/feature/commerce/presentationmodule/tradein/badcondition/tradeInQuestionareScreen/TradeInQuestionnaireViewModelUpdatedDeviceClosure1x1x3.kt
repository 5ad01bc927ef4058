/*
 * Records an error by clearing isLoading and storing the ApplicationGlobalError in UI state, in
 * one atomic update. It has the same effect as QuoteErrorHandler and
 * ConditionQuestionsErrorHandler.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.badcondition.tradeInQuestionareScreen

import com.valsaro.core.common.error.model.ApplicationGlobalError
import kotlinx.coroutines.flow.update

class TradeInQuestionnaireViewModelUpdatedDeviceClosure1x1x3(
    private val viewModel: TradeInQuestionnaireViewModel
) : (ApplicationGlobalError) -> Unit {

    override fun invoke(appGlobalError: ApplicationGlobalError) {
        viewModel.mutableUiState.update { it.copy(isLoading = false, error = appGlobalError) }
    }
}
