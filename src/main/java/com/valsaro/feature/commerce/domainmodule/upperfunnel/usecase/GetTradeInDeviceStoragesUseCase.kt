/*
 * Lists the distinct storage sizes offered for trade-in for one make and model. It fetches all
 * offerings from the same repository call as the models use case, narrows them to matching entries
 * and emits a single sorted result on the IO dispatcher.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.transform
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.TradeInDevicesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetTradeInDeviceStoragesUseCase(
    private val tradeInDevicesRepository: TradeInDevicesRepository
) {
    /**
     * The model argument is compared against marketingName, not against the model field, so
     * callers pass the first value of a pair from GetTradeInDeviceModelsUseCase.
     */
    operator fun invoke(make: String, model: String): Flow<DataResult<List<String>, ApiError>> =
        flow {
            tradeInDevicesRepository.getAllTradeInDeviceModels("UPGRADE")
                .transform { listOfAllDevices ->
                    listOfAllDevices.productOfferings
                        .filter { it.make == make && it.marketingName == model }
                        .map { it.memory }
                        .distinct()
                        .sorted()
                }.also {
                    emit(it)
                }
        }.flowOn(Dispatchers.IO)
}
