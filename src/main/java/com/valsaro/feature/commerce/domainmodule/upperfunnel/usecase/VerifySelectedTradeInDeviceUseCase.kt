/*
 * Verifies the selected trade-in device by fetching its quote, then saves the verified device
 * under the selected product family. Reading, quoting and saving are chained DataResult flows, all
 * running on the IO dispatcher through the final flowOn.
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
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class VerifySelectedTradeInDeviceUseCase(
    private val tradeInDevicesRepository: TradeInDevicesRepository,
    private val getSelectedTradeInDeviceUseCase: GetSelectedTradeInDeviceUseCase,
    private val getQuoteUseCase: GetQuoteUseCase,
    private val commerceGlobalRepository: CommerceGlobalRepository,
) {

    /**
     * A missing selection or any exception while reading or quoting is emitted as GeneralError;
     * this catch sits before the save step, so it does not cover saving.
     */
    operator fun invoke(): Flow<DataResult<TradeInDevice, ApiError>> = getSelectedTradeInDeviceUseCase()
        .dataResultFlatMapConcat { device ->
            device?.let {
                // The quote goes on a copy with verified set to true, leaving the fetched device
                // object unchanged.
                getQuoteUseCase(it)
                .dataResultMap { quote ->
                    device.copy(verified = true, tradeInQuote = quote)
                }
            } ?: throw Exception("Selected TradeIn Device not found")
        }.catch { e ->
            emit(DataResult.Error.GeneralError(e))
        }
        .dataResultFlatMapConcat { device ->
            flow {
                val productFamilyName =
                    commerceGlobalRepository.getSelectedProductFamilyName()

                // A null product family name skips the update and leaves result null.
                val result = productFamilyName?.let {
                    tradeInDevicesRepository.updateSelectedTradeInDevice(
                        productFamilyName,
                        device,
                    )
                }

                // A null result becomes a GeneralError, so this inner flow always emits one value.
                emit(
                    result ?: DataResult.Error.GeneralError(
                        Exception("ProductFamilyName missed in CommerceGlobalRepository")
                    )
                )
            }
        }.flowOn(Dispatchers.IO)
}
