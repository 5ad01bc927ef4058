/*
 * Resolves the trade-in device to use by preferring the user's selected device and otherwise
 * falling back to the default one. The selected-device flow is collected first. Each of its values
 * is then mapped into either a one-value success flow or the default-device flow, and the whole
 * chain runs on the IO dispatcher.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultFlatMapConcat
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

class GetTradeInDeviceUseCase(
    private val getSelectedTradeInDeviceUseCase: GetSelectedTradeInDeviceUseCase,
    private val getDefaultTradeInDeviceUseCase: GetDefaultTradeInDeviceUseCase
) {
    /**
     * The lambda gets the selected device, which may be null. Each upstream value is handled in
     * turn through a concatenating flat-map, so a later selection only starts after the previous
     * inner flow completes.
     */
    operator fun invoke(): Flow<DataResult<TradeInDevice, ApiError>> =
        getSelectedTradeInDeviceUseCase.invoke().dataResultFlatMapConcat { result ->
            // Fall back to the default device when none has been selected
            if (result != null) flowOf(DataResult.Success(result))
            else getDefaultTradeInDeviceUseCase.invoke()
        }.flowOn(Dispatchers.IO)
}
