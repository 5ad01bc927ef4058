/*
 * Builds a trade-in search-and-eligibility request for one device, identified by its IMEI, and
 * returns the repository's answer as a single-item flow. The request holds one transaction of type
 * "UPGRADE" whose criteria name the serial number type as IMEI. Nothing runs until the flow is
 * collected. The repository call then runs on the IO dispatcher, and its DataResult, either
 * success or ApiError, is emitted once before the flow completes.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInSearchAndEligibility
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInSearchAndEligibilityRequest
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInSearchCriteria
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInTransaction
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.TradeInDevicesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SearchTradeInDeviceEligibilityUseCase(
    private val tradeInDevicesRepository: TradeInDevicesRepository
) {
    operator fun invoke(imei: String): Flow<DataResult<TradeInSearchAndEligibility, ApiError>> {
        return flow {
                // The IMEI is passed through unchecked, so an empty or malformed value is left to
                // the repository to reject.
                val searchAndEligibilityRequest = TradeInSearchAndEligibilityRequest(
                    tradeInEligibility = listOf(
                        TradeInTransaction(
                            transactionType = "UPGRADE",
                            searchCriteria = TradeInSearchCriteria(
                                serialNumberType = "IMEI",
                                serialNumber = imei
                            )
                        )
                    )
                )
                emit(tradeInDevicesRepository.getTradeInSearchAndEligibility(searchAndEligibilityRequest))
            }.flowOn(Dispatchers.IO)
    }
}
