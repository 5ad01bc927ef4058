/*
 * Fetches a trade-in quote by reading the subscriber's phone number and account number, then
 * passing both with the device to the repository's createQuote. The single result, success or
 * error, is logged and then emitted once, with the work running on the IO dispatcher.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase

import com.valsaro.core.common.customer.GetBanUseCase
import com.valsaro.core.common.customer.GetMsisdnUseCase
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInQuote
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.TradeInDevicesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetQuoteUseCase(
    private val tradeInDevicesRepository: TradeInDevicesRepository,
    private val getBanUseCase: GetBanUseCase,
    private val getMsisdnUseCase: GetMsisdnUseCase
) {

    operator fun invoke(tradeInDevice: TradeInDevice): Flow<DataResult<TradeInQuote, ApiError>> {
        return flow {
            // Both identifiers are read inside the flow builder, so neither lookup runs until the
            // flow is collected, and each new collection reads them again.
            val msisdn = getMsisdnUseCase.invoke()
            val ban = getBanUseCase.invoke()
            val result = tradeInDevicesRepository.createQuote(
                tradeInDevice = tradeInDevice,
                phoneNumber = msisdn,
                accountNumber = ban
            )
            TmoLog.e("Quote Result", result.toString())
            emit(result)
        }.flowOn(Dispatchers.IO)
    }
}
