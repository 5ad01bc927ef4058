/*
 * Turns each emitted trade-in device result into a finished UI state on the view model. An error
 * sets the error flag, and a success stores the device and clears the flag. Both outcomes allow
 * forward navigation.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.verifyTradeInDeviceConditionScreen

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.DisplayState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class GoodConditionResultCollector(
    private val viewModel: VerifyTradeInDeviceConditionViewModel
) : FlowCollector<DataResult<TradeInDevice, ApiError>> {
    override suspend fun emit(value: DataResult<TradeInDevice, ApiError>) = handleResult(value)

    private fun handleResult(result: DataResult<TradeInDevice, ApiError>) {
        // A result that is neither Error nor Success changes nothing, including the navigation
        // flag.
        if (result is DataResult.Error) {
            viewModel.mutableUiState.update {
                it.copy(
                    displayState = DisplayState.Finished,
                    isError = true
                )
            }
            // Forward navigation is enabled on failure too, after the state already shows Finished
            // with the error.
            viewModel.readyToNavigateForward = true
        } else if (result is DataResult.Success) {
            viewModel.mutableUiState.update {
                it.copy(
                    tradeInGoodCondition = result.data,
                    displayState = DisplayState.Finished,
                    isError = false
                )
            }
            viewModel.readyToNavigateForward = true
        }
    }
}
