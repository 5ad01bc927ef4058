/*
 * Wraps the repository's device-condition question lookup in a cold flow. Each collection calls
 * the lookup with the given carrier, manufacturer and model, emits its single result and runs on
 * the IO dispatcher.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInQuestion
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.TradeInDevicesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetDeviceConditionQuestionsUseCase(
    private val tradeInDevicesRepository: TradeInDevicesRepository
) {

    operator fun invoke(
        carrier: String,
        manufacturer: String,
        model: String
    ): Flow<DataResult<List<TradeInQuestion>, ApiError>> = flow {
        // No catch is applied, so an exception thrown by the repository reaches the collector.
        val result = tradeInDevicesRepository.getDeviceConditionQuestions(
            carrier,
            manufacturer,
            model
        )
        emit(result)
    }.flowOn(Dispatchers.IO)
}
