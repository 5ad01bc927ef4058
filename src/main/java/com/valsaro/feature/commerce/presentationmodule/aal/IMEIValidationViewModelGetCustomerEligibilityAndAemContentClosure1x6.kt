/*
 * Collects AalRatePlanScreen results for IMEIValidationViewModel and stores a success as
 * ratePlanScreenContent in _uiState.
 */
package com.valsaro.feature.commerce.presentationmodule.aal

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.aem.model.ratePlan.AalRatePlanScreen
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class IMEIValidationViewModelGetCustomerEligibilityAndAemContentClosure1x6(
    private val viewModel: IMEIValidationViewModel
) : FlowCollector<DataResult<AalRatePlanScreen, ApiError>> {

    override suspend fun emit(value: DataResult<AalRatePlanScreen, ApiError>) {
        handleRatePlanResult(value)
    }

    suspend fun handleRatePlanResult(dataResult: DataResult<AalRatePlanScreen, ApiError>) {
        when (dataResult) {
            is DataResult.Error -> {
                // handleError gets an empty block, and unlike the success branch this path leaves
                // isLoading untouched.
                viewModel.handleError(dataResult) {}
            }
            is DataResult.Success -> {
                // isLoading and ratePlanScreenContent change in one update, and a later success
                // overwrites earlier content.
                viewModel._uiState.update { state ->
                    state.copy(isLoading = false, ratePlanScreenContent = dataResult.data)
                }
            }
        }
    }
}
