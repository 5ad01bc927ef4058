/*
 * Emits the repository's unknown trade-in device wrapped as a success, once per collection, so
 * this use case adds no Error result of its own.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.TradeInDevicesRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetTempTradeInDeviceUseCase(
    private val tradeInDevicesRepository: TradeInDevicesRepository,
) {

    /**
     * There is no flowOn here, so the repository call runs in the collector's coroutine context.
     */
    operator fun invoke(): Flow<DataResult<TradeInDevice?, ApiError>> = flow {
        val result = tradeInDevicesRepository.getUnknownTradeInDevice()
        emit(DataResult.Success(result))
    }
}
