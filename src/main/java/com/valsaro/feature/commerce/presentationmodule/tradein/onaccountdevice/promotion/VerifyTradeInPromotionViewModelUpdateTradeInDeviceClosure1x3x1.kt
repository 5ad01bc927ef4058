/*
 * A suspending step that turns a device-and-string pair into a one-element flow that always holds
 * a Success. A present device is saved first and the pair is emitted unchanged. Without a device,
 * a new pair of null and the same string is emitted.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class VerifyTradeInPromotionViewModelUpdateTradeInDeviceClosure1x3x1(
    private val scope: CoroutineScope,
    private val model: VerifyTradeInPromotionViewModel,
) : suspend (Pair<TradeInDevice?, String?>) -> Flow<DataResult<Pair<TradeInDevice?, String?>, ApiError>> {

    override suspend fun invoke(pair: Pair<TradeInDevice?, String?>): Flow<DataResult<Pair<TradeInDevice?, String?>, ApiError>> {
        val tradeInDevice = pair.first
        return if (tradeInDevice != null) {
            // The save runs when invoke is called, before the flow is returned, not when the flow
            // is collected.
            model.saveTempTradeInDeviceUseCase(tradeInDevice)
            flowOf(DataResult.Success(pair))
        } else {
            flowOf(DataResult.Success(Pair(null, pair.second)))
        }
    }
}
