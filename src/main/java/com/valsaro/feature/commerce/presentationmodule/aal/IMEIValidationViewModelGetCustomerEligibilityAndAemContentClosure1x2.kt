package com.valsaro.feature.commerce.presentationmodule.aal

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class IMEIValidationViewModelGetCustomerEligibilityAndAemContentClosure1x2(
    private val viewModel: IMEIValidationViewModel
) : FlowCollector<DataResult<List<*>, ApiError>> {

    override suspend fun emit(value: DataResult<List<*>, ApiError>) {
        handleCustomerListResult(value)
    }

    suspend fun handleCustomerListResult(dataResult: DataResult<List<*>, ApiError>) {
        when (dataResult) {
            is DataResult.Error -> viewModel.handleError(dataResult) {}
            is DataResult.Success -> {
                // Stores the list as given; loading is not changed here.
                viewModel._uiState.update { state ->
                    state.copy(aalEligibleErrorList = dataResult.data)
                }
            }
        }
    }
}
