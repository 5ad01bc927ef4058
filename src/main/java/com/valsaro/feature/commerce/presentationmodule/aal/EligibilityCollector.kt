/*
 * Collects shop eligibility results for IMEIValidationViewModel and writes them into its shared
 * _uiState. A failure goes to the view model's handleError with a block that calls
 * getCustomerEligibilityAndAemContent again, is logged and clears isLoading. A success records the
 * first ineligibility code and the handset eligibility flag.
 */
package com.valsaro.feature.commerce.presentationmodule.aal

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.shopeligibility.model.ShopEligibility
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class EligibilityCollector(
    private val viewModel: IMEIValidationViewModel
) : FlowCollector<DataResult<ShopEligibility, ApiError>> {

    override suspend fun emit(value: DataResult<ShopEligibility, ApiError>) {
        handleEligibilityResult(value)
    }

    suspend fun handleEligibilityResult(dataResult: DataResult<ShopEligibility, ApiError>) {
        when (dataResult) {
            is DataResult.Error -> {
                viewModel.handleError(dataResult) { viewModel.getCustomerEligibilityAndAemContent() }
                TmoLog.e("IMEIViewModel", "getCustomerShopEligibility Error Response: $dataResult")
                // Only this error path clears isLoading; the success branch leaves the loading
                // flag as it was.
                viewModel._uiState.update { state -> state.copy(isLoading = false) }
                return
            }
            is DataResult.Success -> {
                // Only element 0 counts: a null or empty list, or a null first entry, sets no
                // code, so a list [null, e] sets nothing.
                dataResult.data.ineligibilityErrors?.let { inelibleErrors ->
                    if (inelibleErrors.isNotEmpty()) inelibleErrors[0]?.let { e ->
                        viewModel.setEligibleErrorByCode(e.code)
                    }
                }
                viewModel._uiState.update { state ->
                    state.copy(
                        isHandsetAalEligible = dataResult.data.handsetAalEligible
                    )
                }
            }
        }
    }
}
