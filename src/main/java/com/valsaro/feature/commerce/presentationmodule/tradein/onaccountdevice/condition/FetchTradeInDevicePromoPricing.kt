/*
 * Fetches promo pricing for one trade-in device and folds it back into that device. Results stay
 * wrapped in DataResult, with ApiError for failures.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import kotlinx.coroutines.flow.Flow

internal class FetchTradeInDevicePromoPricing(
    private val model: VerifyTradeInDeviceConditionViewModel,
) : suspend (TradeInDevice) -> Flow<DataResult<TradeInDevice, ApiError>> {
    /**
     * The argument is captured in the mapper, so a success is this same device with only its
     * promotions replaced.
     */
    override suspend operator fun invoke(device: TradeInDevice) = model.getProductPromoPricingForTradeInDeviceUseCase(device)
        .dataResultMap(TradeInDeviceWithPromoPricing(device))
}
