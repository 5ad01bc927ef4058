/*
 * Handles an exception thrown while loading agreement data. It reports the exception as a general
 * error with a retry that reloads the data, then clears isLoading.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.policytermcondition

import com.valsaro.core.common.model.DataResult

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class PolicyTermsConditionViewModelLoadAgreementDataClosure1x2(
    private val viewModel: PolicyTermsConditionViewModel,
) : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, throwable: Throwable) {
        viewModel.updateStateWithError(DataResult.Error.GeneralError(throwable = throwable), userAction = { viewModel.loadAgreementData() })
        // The collector argument is unused, and isContentLoading is left for the completion
        // collector to clear.
        viewModel.mutableUiState.update { it.copy(isLoading = false) }
    }
}
