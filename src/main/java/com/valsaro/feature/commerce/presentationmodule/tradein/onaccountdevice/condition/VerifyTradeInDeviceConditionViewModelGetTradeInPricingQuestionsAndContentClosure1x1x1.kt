/*
 * Supplies the trade-in device for the pricing-questions load as a suspend function object. A
 * device already in hand is wrapped in a one-value flow; otherwise the view model is asked for its
 * selected device, and that flow is returned as is.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class VerifyTradeInDeviceConditionViewModelGetTradeInPricingQuestionsAndContentClosure1x1x1(
    private val scope: CoroutineScope,
    private val viewModel: VerifyTradeInDeviceConditionViewModel
) : suspend (TradeInDevice?) -> Flow<DataResult<TradeInDevice, ApiError>> {
    override suspend fun invoke(
        initialDevice: TradeInDevice?
    ): Flow<DataResult<TradeInDevice, ApiError>> {
        // A non-null device skips the view model lookup and emits exactly one Success, so callers
        // always get a flow of the same type.
        if (initialDevice != null) {
            return flowOf(DataResult.Success(initialDevice))
        }
        return viewModel.getSelectedTradeInDevice()
    }
}
