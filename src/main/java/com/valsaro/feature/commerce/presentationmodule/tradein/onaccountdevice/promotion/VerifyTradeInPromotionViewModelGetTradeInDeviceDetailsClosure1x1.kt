package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class VerifyTradeInPromotionViewModelGetTradeInDeviceDetailsClosure1x1(
    private val scope: CoroutineScope,
    private val viewModel: VerifyTradeInPromotionViewModel
) : suspend (TradeInDevice?) -> Flow<DataResult<TradeInDevice, ApiError>> {
    // Uses the already known device when present, otherwise loads the selected one
    override suspend fun invoke(tradeInDevice: TradeInDevice?): Flow<DataResult<TradeInDevice, ApiError>> =
        tradeInDevice?.let {
            // A known device is wrapped in a one-shot Success flow, so the return type stays
            // uniform and no use-case call is made.
            flowOf(
                DataResult.Success(
                    it
                )
            )
            // A missing selected device passes on as null; the next step takes a nullable device.
        } ?: @Suppress("UNCHECKED_CAST") (viewModel.getSelectedTradeInDeviceUseCase() as Flow<DataResult<TradeInDevice, ApiError>>)
}
