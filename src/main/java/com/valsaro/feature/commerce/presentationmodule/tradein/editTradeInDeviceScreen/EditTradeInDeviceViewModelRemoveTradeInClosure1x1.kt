/*
 * Maps the selected device to the save flow in removeTradeIn's chain. A missing device becomes a
 * one-item error flow. Otherwise the original device is stored for the collector's analytics
 * event, and a copy with isTradeInAccepted false is saved.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.editTradeInDeviceScreen

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import java.util.concurrent.atomic.AtomicReference

class EditTradeInDeviceViewModelRemoveTradeInClosure1x1(
    private val tradeInDeviceAnalytics: AtomicReference<TradeInDevice?>,
    private val viewModel: EditTradeInDeviceViewModel
) : suspend (TradeInDevice?) -> Flow<DataResult<TradeInDevice, ApiError>> {

    // Remembers the device for analytics and marks it as updated before saving it
    override suspend fun invoke(tradeInDevice: TradeInDevice?): Flow<DataResult<TradeInDevice, ApiError>> {
        return if (tradeInDevice == null) {
            // The error travels down the flow to the collector's onError path, and the analytics
            // reference stays empty.
            flowOf(DataResult.Error.GeneralError(throwable = Exception("TradeInDevice was not found to update it property")))
        } else {
            tradeInDeviceAnalytics.set(tradeInDevice)
            val updatedDevice = tradeInDevice
                .copy(isTradeInAccepted = false)
            // Returns the use case's flow unchanged, so its success or error results go straight
            // to the collector.
            viewModel.updateSelectedTradeInDeviceUseCase(updatedDevice)
        }
    }
}
