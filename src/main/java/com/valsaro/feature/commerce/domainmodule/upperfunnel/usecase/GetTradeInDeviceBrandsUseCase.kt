/*
 * Turns the full list of trade-in device models of the UPGRADE type into a sorted list of distinct
 * brand names, emitted once per collection on the IO dispatcher.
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

class GetTradeInDeviceBrandsUseCase(
    private val tradeInDevicesRepository: TradeInDevicesRepository,
) {

    operator fun invoke(): Flow<DataResult<List<String>, ApiError>> = flow {
        // Each offering's make is collected, duplicates are dropped, and the rest are sorted in
        // natural String order, so makes [Zeta, Alpha, Zeta] become [Alpha, Zeta]. This ordering
        // is case-sensitive.
        val result = tradeInDevicesRepository.getAllTradeInDeviceModels("UPGRADE").transform { listOfAllDevices ->
            listOfAllDevices.productOfferings.map { it.make }.distinct().sorted()
        }
        emit(result)
    }.flowOn(Dispatchers.IO)
}
