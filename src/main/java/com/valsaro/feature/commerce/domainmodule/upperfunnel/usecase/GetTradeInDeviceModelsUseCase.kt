/*
 * Builds the list of device models offered for trade-in for one make, as pairs of marketing name
 * and model. Each collection fetches every trade-in offering from the repository, then filters,
 * de-duplicates and sorts them inside the result. It emits exactly one value, on the IO
 * dispatcher.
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

class GetTradeInDeviceModelsUseCase(
    private val tradeInDevicesRepository: TradeInDevicesRepository
) {
    /**
     * make is matched by exact string equality, so a make with no offerings gives an empty list
     * rather than an error.
     */
    operator fun invoke(make: String): Flow<DataResult<List<Pair<String, String>>, ApiError>> =
        flow {
            // The transformed result is emitted whatever its outcome, because also runs emit
            // unconditionally.
            tradeInDevicesRepository.getAllTradeInDeviceModels("UPGRADE")
                .transform { listOfAllDevices ->
                    listOfAllDevices.productOfferings
                        .filter { it.make == make }
                        .map { Pair(it.marketingName, it.model) }
                        .distinctBy { it.first }
                        .sortedBy { it.first }
                }.also {
                    emit(it)
                }
        }.flowOn(Dispatchers.IO)
}
