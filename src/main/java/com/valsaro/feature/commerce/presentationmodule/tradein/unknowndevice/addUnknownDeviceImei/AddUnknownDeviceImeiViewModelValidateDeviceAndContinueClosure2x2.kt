/*
 * Turns the looked-up device and string pair into a one-item flow that reports whether a device
 * was found, saving the device temporarily when it was.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDeviceImei

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class AddUnknownDeviceImeiViewModelValidateDeviceAndContinueClosure2x2(
    private val model: AddUnknownDeviceImeiViewModel,
) : suspend (Pair<TradeInDevice?, String?>) -> Flow<DataResult<Boolean, ApiError>> {
    override suspend operator fun invoke(pair: Pair<TradeInDevice?, String?>): Flow<DataResult<Boolean, ApiError>> {
        // Only the device half is read. For example, (device, "x") saves the device and emits
        // Success(true), while (null, "x") emits Success(false) without saving.
        return pair.first?.let { device ->
            model.saveTempTradeInDeviceUseCase.invoke(device)
            // The save runs before the flow is built, not when the flow is collected.
            flowOf(DataResult.Success(true))
        } ?: flowOf(DataResult.Success(false))
    }
}
