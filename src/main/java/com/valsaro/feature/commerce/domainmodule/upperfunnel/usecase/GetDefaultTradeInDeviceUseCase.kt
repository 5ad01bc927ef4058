/*
 * Builds a trade-in device from the default subscriber line for the currently selected device SKU,
 * then stores it through the trade-in repository under the selected product family. The SKU is
 * read from the global commerce repository before anything else. The subscriber result is mapped
 * into a TradeInDevice, and the flow emits the result of updateSelectedTradeInDevice. Exceptions
 * thrown upstream are emitted as a GeneralError instead of reaching the collector, and the work
 * runs on the IO dispatcher.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultFlatMapConcat
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetSubscriberUseCase
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.TradeInDevicesRepository
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.utils.formatPhoneNumber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

class GetDefaultTradeInDeviceUseCase(
    private val getSubscriberUseCase: GetSubscriberUseCase,
    private val tradeInDevicesRepository: TradeInDevicesRepository,
    private val commerceGlobalRepository: CommerceGlobalRepository
) {

    operator fun invoke(): Flow<DataResult<TradeInDevice, ApiError>> {
        // With no selected SKU, the method returns a single GeneralError flow at once and never
        // calls the subscriber use case.
        val skuId = commerceGlobalRepository.getSelectedDeviceSku() ?: return flowOf(
            DataResult.Error.GeneralError(
                Exception("Selected Device is Not available")
            )
        )
        return getSubscriberUseCase(skuId, null)
            .dataResultMap { defaultSubscriberLineData ->
                TmoLog.d("amk","Got default subscriber: ${defaultSubscriberLineData.subscriber}")
                // first() throws when the subscriber has no device details, and the catch below
                // turns that into a GeneralError. The balance is the installmentBalance of the
                // finance entry whose serial number matches the first device's, or null when no
                // entry matches.
                TradeInDevice(
                    defaultSubscriberLineData.subscriber.deviceDetails.first().toProductData(
                        defaultSubscriberLineData.subscriber.model,
                        defaultSubscriberLineData.subscriber.standardTradeInPrice,
                        formatPhoneNumber(defaultSubscriberLineData.subscriber.phoneNumber),
                        defaultSubscriberLineData.subscriber.contact?.firstName.orEmpty(),
                        defaultSubscriberLineData.subscriber.model,
                    ),
                    emptyList(),
                    false,
                    eligibleForPromo = false,
                    eipBalance = defaultSubscriberLineData.subscriber.deviceFinance
                        .find { it.serialNumber == defaultSubscriberLineData.subscriber.deviceDetails.firstOrNull()?.serialNumber }?.installmentBalance
                )
            }
            .dataResultFlatMapConcat { device ->
                TmoLog.d("amk","Got default tradeIn device: $device")
                // A missing product family is thrown here too, so it comes out through the same
                // catch as a GeneralError.
                val productFamily = commerceGlobalRepository.getSelectedProductFamilyName()
                    ?: throw Exception("ProductFamilyName is missing in CommerceGlobalRepository!!!")
                flowOf(tradeInDevicesRepository.updateSelectedTradeInDevice(productFamily, device))
            }
            .catch { exception ->
                emit(
                    DataResult.Error.GeneralError(exception)
                )
            }
            .flowOn(Dispatchers.IO)
    }
}
