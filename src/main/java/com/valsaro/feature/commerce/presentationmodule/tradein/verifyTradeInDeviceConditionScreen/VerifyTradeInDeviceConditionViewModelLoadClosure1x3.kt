package com.valsaro.feature.commerce.presentationmodule.tradein.verifyTradeInDeviceConditionScreen

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import kotlinx.coroutines.flow.Flow

/**
 * Loads promotional pricing for the selected trade-in device.
 *
 * Flow:
 * 1. Call product promo pricing use case.
 * 2. Map returned promo pricing data.
 * 3. Attach applicable promotions to TradeInDevice object.
 * 4. Forward result downstream.
 */
internal class VerifyTradeInDeviceConditionViewModelLoadClosure1x3(
    private val viewModel: VerifyTradeInDeviceConditionViewModel
) : suspend (TradeInDevice) -> Flow<DataResult<TradeInDevice, ApiError>> {
    /**
     * The device is captured from the caller, and only its promotions field changes.
     */
    override suspend fun invoke(device: TradeInDevice): Flow<DataResult<TradeInDevice, ApiError>> {
        // A null pricing result sets promotions to null rather than keeping the device's earlier
        // promotions.
        return viewModel.productPromoPricingUseCase()
            .dataResultMap { promoPricingSku ->
                device.copy(
                    promotions = promoPricingSku?.applicablePromotions
                )
            }
    }
}
