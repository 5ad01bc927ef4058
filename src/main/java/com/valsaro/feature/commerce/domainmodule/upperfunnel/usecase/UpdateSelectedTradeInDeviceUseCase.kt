/*
 * Saves the chosen trade-in device against the product family currently selected in the global
 * commerce repository. The result comes back as a single-item flow that runs on the IO dispatcher
 * once collected.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.TradeInDevicesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class UpdateSelectedTradeInDeviceUseCase(
    private val tradeInDevicesRepository: TradeInDevicesRepository,
    private val commerceGlobalRepository: CommerceGlobalRepository
) {
    operator fun invoke(tradeInDevice: TradeInDevice): Flow<DataResult<TradeInDevice, ApiError>> {
        return flow {
                // If no family name is selected, the trade-in repository is never called and a
                // GeneralError that wraps an exception is emitted instead. Either way, the
                // collector gets exactly one DataResult.
                val updateTradeInResult = commerceGlobalRepository.getSelectedProductFamilyName()?.let {
                    tradeInDevicesRepository.updateSelectedTradeInDevice(
                        it, tradeInDevice
                    )
                } ?: DataResult.Error.GeneralError(Exception("ProductFamilyName missed in CommerceGlobalRepository"))
                emit(updateTradeInResult)
            }.flowOn(Dispatchers.IO)
    }
}
