/*
 * Requests a trade-in quote for a device, attaches that quote to a copy of the device marked
 * verified, and then stores the copy through the trade-in repository. Storing depends on the
 * product family name read from the global commerce repository. If no name is present, a general
 * error is emitted instead. The whole chain runs on the IO dispatcher.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultFlatMapConcat
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.TradeInDevicesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetQuoteForTradeInDeviceUseCase(
    private val tradeInDevicesRepository: TradeInDevicesRepository,
    private val getQuoteUseCase: GetQuoteUseCase,
    private val commerceGlobalRepository: CommerceGlobalRepository
) {

    operator fun invoke(tradeInDevice: TradeInDevice): Flow<DataResult<TradeInDevice, ApiError>> {
        return getQuoteUseCase(tradeInDevice).dataResultMap {
            // A copy is built rather than changing the input, so the caller's device keeps its
            // unverified state and no quote.
            tradeInDevice.copy(verified = true, tradeInQuote = it)
        }.dataResultFlatMapConcat { verifiedTradeInDevice ->
            flow<DataResult<TradeInDevice, ApiError>> {
                val result =
                    commerceGlobalRepository.getSelectedProductFamilyName()?.let { name ->
                        if (verifiedTradeInDevice.isUnknown) {
                            // Unknown devices are added without using the family name, so the name
                            // only acts as a gate here, and success is reported with the verified
                            // device itself.
                            tradeInDevicesRepository.addUnknownTradeInDevice(verifiedTradeInDevice)
                            DataResult.Success(verifiedTradeInDevice)
                        } else {
                            // Known devices are stored under the selected family, and the
                            // repository's own result is emitted unchanged, so its errors reach
                            // the caller.
                            tradeInDevicesRepository.updateSelectedTradeInDevice(
                                name,
                                verifiedTradeInDevice
                            )
                        }
                    } ?: DataResult.Error.GeneralError(
                        Exception("ProductFamilyName missed in CommerceGlobalRepository")
                    )
                emit(result)
            }
        }.flowOn(Dispatchers.IO)
    }
}
