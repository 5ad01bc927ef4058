/*
 * Collects CheckESimCompatibilityContent results for IMEIValidationViewModel. Both outcomes log
 * the whole DataResult. A success stores the content as imeiValidationScreenAemContent and clears
 * isLoading, while an error is handed to handleError.
 */
package com.valsaro.feature.commerce.presentationmodule.aal

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.aem.model.imei.CheckESimCompatibilityContent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class IMEIValidationViewModelGetCustomerEligibilityAndAemContentClosure1x5(
    private val viewModel: IMEIValidationViewModel
) : FlowCollector<DataResult<CheckESimCompatibilityContent, ApiError>> {

    override suspend fun emit(value: DataResult<CheckESimCompatibilityContent, ApiError>) {
        handleAemContentResult(value)
    }

    suspend fun handleAemContentResult(dataResult: DataResult<CheckESimCompatibilityContent, ApiError>) {
        when (dataResult) {
            is DataResult.Error -> {
                // The block given to handleError only logs, and this path does not touch isLoading
                // itself.
                viewModel.handleError(dataResult) {
                    TmoLog.d("IMEIViewModel", "getImeiValidationScreenAemContentUseCase error response: $dataResult")
                }
            }
            is DataResult.Success -> {
                TmoLog.d("IMEIViewModel", "getImeiValidationScreenAemContentUseCase success response: $dataResult")
                // Loading is cleared and content set in one update, so observers never see the new
                // content with loading still on.
                viewModel._uiState.update { state ->
                    state.copy(
                        isLoading = false,
                        imeiValidationScreenAemContent = dataResult.data
                    )
                }
            }
        }
    }
}
