/*
 * Produces a single-emission flow with the trade-in device selected for the product family
 * currently stored in the global commerce repository. The family name is read first and then used
 * as the key for the trade-in lookup, and both calls run on the IO dispatcher.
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

open class GetSelectedTradeInDeviceUseCase(
    private val tradeInDevicesRepository: TradeInDevicesRepository,
    private val commerceGlobalRepository: CommerceGlobalRepository,
) {

    open operator fun invoke(): Flow<DataResult<TradeInDevice?, ApiError>> = flow {
        // If no product family name is stored, the trade-in lookup is skipped and result stays
        // null.
        val result = commerceGlobalRepository.getSelectedProductFamilyName()?.let {
            tradeInDevicesRepository.getSelectedTradeInDevice(it)
        }
        // Whenever result is null, for example because no family name was stored, a GeneralError
        // is emitted instead of a success.
        emit(
            result ?: DataResult.Error.GeneralError(
                Exception("ProductFamilyName missed in CommerceGlobalRepository")
            )
        )
    }.flowOn(Dispatchers.IO)
}
