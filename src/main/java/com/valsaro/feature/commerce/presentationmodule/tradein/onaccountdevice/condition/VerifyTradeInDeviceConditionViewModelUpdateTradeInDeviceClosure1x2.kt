/*
 * Collects device-update results whose device may be null and applies only the success case
 * through NullableTradeInDeviceSuccessHandler.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.onSuccess
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice

import kotlinx.coroutines.flow.FlowCollector

class VerifyTradeInDeviceConditionViewModelUpdateTradeInDeviceClosure1x2(
    private val viewModel: VerifyTradeInDeviceConditionViewModel,
) : FlowCollector<DataResult<TradeInDevice?, ApiError>> {
    suspend fun applyTradeInDeviceSuccess(result: DataResult<TradeInDevice?, ApiError>) {
        // No onError call follows, so this collector hands errors to no handler and shows no error
        // state.
        result.onSuccess(NullableTradeInDeviceSuccessHandler(viewModel))
    }

    override suspend fun emit(value: DataResult<TradeInDevice?, ApiError>) =
        applyTradeInDeviceSuccess(value)
}
