/*
 * Records a failed load of the condition questions: one atomic update of the view model's UI state
 * clears isLoading and stores the error.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.badcondition.tradeInQuestionareScreen

import com.valsaro.core.common.error.model.ApplicationGlobalError
import kotlinx.coroutines.flow.update

class ConditionQuestionsErrorHandler(
    private val viewModel: TradeInQuestionnaireViewModel
) : (ApplicationGlobalError) -> Unit {
    override fun invoke(applicationGlobalError: ApplicationGlobalError) {
        viewModel.mutableUiState.update {
            it.copy(isLoading = false, error = applicationGlobalError)
        }
    }
}
