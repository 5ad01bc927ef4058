/*
 * Decides, for a trade-in device that may be null, whether the add-device screen content must be
 * loaded. It emits the device paired with that content, or with null.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.aem.model.tradein.AddTradeInDeviceScreenContent
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class VerifyTradeInPromotionViewModelGetTradeInDeviceDetailsClosure1x2(
    private val viewModel: VerifyTradeInPromotionViewModel
) : suspend (TradeInDevice?) -> Flow<DataResult<Pair<TradeInDevice?, AddTradeInDeviceScreenContent?>, ApiError>> {
    // Screen content is only loaded when the device has no IMEI yet
    override suspend fun invoke(
        tradeInDevice: TradeInDevice?
    ): Flow<DataResult<Pair<TradeInDevice?, AddTradeInDeviceScreenContent?>, ApiError>> =
        if (tradeInDevice?.productData?.imei.isNullOrEmpty().not()) {
            // A present, non-empty IMEI skips the load and leaves the content slot null.
            flowOf(DataResult.Success(Pair(tradeInDevice, null)))
        } else {
            // This branch is reached for a null device, null product data, or a null or empty
            // IMEI. dataResultMap pairs the loaded content with the same device, which may be
            // null.
            viewModel.getAddTradeInDeviceScreenContentUseCase()
                .dataResultMap { Pair(tradeInDevice, it) }
        }
}
