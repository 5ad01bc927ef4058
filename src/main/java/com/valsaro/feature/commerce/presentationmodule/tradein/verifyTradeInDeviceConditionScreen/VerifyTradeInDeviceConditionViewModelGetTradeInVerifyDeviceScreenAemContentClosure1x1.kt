package com.valsaro.feature.commerce.presentationmodule.tradein.verifyTradeInDeviceConditionScreen

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.aem.model.cart.VerifyTradeInDeviceFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Collector responsible for handling the AEM content result of the verify device screen.
 *
 * If AEM fails → the error is passed to the view model
 * If AEM succeeds → store the content and proceed to load trade-in device
 */
internal class VerifyTradeInDeviceConditionViewModelGetTradeInVerifyDeviceScreenAemContentClosure1x1(
    private val viewModel: VerifyTradeInDeviceConditionViewModel
) : FlowCollector<DataResult<VerifyTradeInDeviceFlow, ApiError>> {
    /**
     * Every emitted result goes through handleResult. A result that is neither Error nor Success
     * changes nothing.
     */
    override suspend fun emit(value: DataResult<VerifyTradeInDeviceFlow, ApiError>) =
        handleResult(value)

    private suspend fun handleResult(result: DataResult<VerifyTradeInDeviceFlow, ApiError>) {
        // The early return means loadTradeInDevice is never started when the screen content fails
        // to load.
        if (result is DataResult.Error) {
            viewModel.updateStateWithError(result) {}
            return
        }
        if (result is DataResult.Success) {
            viewModel.mutableUiState.update {
                it.copy(
                    tradeInVerifyDeviceScreenAEMContent = result.data,
                )
            }
            // The content is stored first, so the UI state already holds it when the device load
            // begins.
            viewModel.loadTradeInDevice()
        }
    }
}
