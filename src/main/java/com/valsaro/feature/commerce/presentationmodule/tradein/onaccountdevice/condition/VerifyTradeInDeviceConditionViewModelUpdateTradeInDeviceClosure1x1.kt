/*
 * Collects device-update results for the view model. A success goes to
 * TradeInDeviceSuccessHandler. A failure goes to onError with the global error handler, a
 * RetryTradeInDeviceUpdate bound to this collector's device and quote flag, and
 * TradeInDeviceErrorHandler, which shows a full-screen error.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.onError
import com.valsaro.core.common.model.onSuccess
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice

import kotlinx.coroutines.flow.FlowCollector

class VerifyTradeInDeviceConditionViewModelUpdateTradeInDeviceClosure1x1(
    private val viewModel: VerifyTradeInDeviceConditionViewModel,
    private val tradeInDevice: TradeInDevice,
    private val callQuote: Boolean,
) : FlowCollector<DataResult<TradeInDevice, ApiError>> {
    suspend fun applyTradeInDeviceResult(result: DataResult<TradeInDevice, ApiError>) {
        // The retry action reuses the tradeInDevice and callQuote given to the constructor, so a
        // re-run sends the same arguments as the first call.
        result
            .onSuccess(TradeInDeviceSuccessHandler(viewModel))
            .onError(
                handler = viewModel.globalErrorHandler,
                action = RetryTradeInDeviceUpdate(viewModel, tradeInDevice, callQuote),
                block = TradeInDeviceErrorHandler(viewModel)
            )
    }

    override suspend fun emit(value: DataResult<TradeInDevice, ApiError>) = applyTradeInDeviceResult(value)
}
