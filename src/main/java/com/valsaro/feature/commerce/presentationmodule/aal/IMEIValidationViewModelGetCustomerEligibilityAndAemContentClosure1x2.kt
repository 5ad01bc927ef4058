/*
 * Collects the list of AALEligibleError content for IMEIValidationViewModel and, on success, puts
 * it into aalEligibleErrorContentList in _uiState.
 */
package com.valsaro.feature.commerce.presentationmodule.aal

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.aem.model.ratePlan.AALEligibleError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class IMEIValidationViewModelGetCustomerEligibilityAndAemContentClosure1x2(
    private val viewModel: IMEIValidationViewModel
) : FlowCollector<DataResult<List<AALEligibleError>, ApiError>> {

    override suspend fun emit(value: DataResult<List<AALEligibleError>, ApiError>) {
        handleCustomerListResult(value)
    }

    suspend fun handleCustomerListResult(dataResult: DataResult<List<AALEligibleError>, ApiError>) {
        // An error passes handleError an empty block, and neither branch changes isLoading.
        when (dataResult) {
            is DataResult.Error -> viewModel.handleError(dataResult) {}
            is DataResult.Success -> {
                // The whole list is replaced, not merged, so an empty success list wipes earlier
                // content.
                viewModel._uiState.update { state ->
                    state.copy(aalEligibleErrorContentList = dataResult.data)
                }
            }
        }
    }
}
