/*
 * Collects the result of updating the selected trade-in device. On error it passes
 * updateUiStateWithError a retry lambda that repeats updateTradeInDevice with the same device and
 * callQuote flag. On success it stores the returned device and sets displayState to Finished. It
 * then logs the value and, only when callQuote is true, calls goodConditionSelected.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.verifyTradeInDeviceConditionScreen

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.DisplayState

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class VerifyTradeInDeviceConditionViewModelUpdateTradeInDeviceClosure1x1(
    private val viewModel: VerifyTradeInDeviceConditionViewModel,
    private val callQuote: Boolean,
    private val tradeInDevice: TradeInDevice,
) :
    FlowCollector<DataResult<TradeInDevice, ApiError>> {
    override suspend fun emit(value: DataResult<TradeInDevice, ApiError>) {
        with(value) {
            if (this is DataResult.Error) {
                viewModel.updateUiStateWithError(this) {
                    // The lambda captures the constructor arguments, so a retry resends the
                    // original device, not the current UI state's device.
                    viewModel.updateTradeInDevice(tradeInDevice, callQuote)
                }
            }
            if (this is DataResult.Success) {
                viewModel.mutableUiState.update { state ->
                    state.copy(
                        tradeInDevice = this.data,
                        displayState = DisplayState.Finished
                    )
                }
                TmoLog.d("amk", "Updated selected tradeIn device: $value")
                if (callQuote) {
                    viewModel.goodConditionSelected()
                }
            }
        }
    }
}
