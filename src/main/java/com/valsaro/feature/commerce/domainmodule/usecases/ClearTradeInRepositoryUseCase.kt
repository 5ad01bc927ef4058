/*
 * Exposes clearing of the trade-in devices repository as a one-element flow. The repository is
 * cleared only when the flow is collected, and its return value is emitted unchanged.
 */
package com.valsaro.feature.commerce.domainmodule.usecases

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.TradeInDevicesRepository
import kotlinx.coroutines.flow.flow

class ClearTradeInRepositoryUseCase constructor(
    private val tradeInDevicesRepository: TradeInDevicesRepository
) {
    operator fun invoke() = flow<DataResult<Unit, ApiError>> {
        emit(tradeInDevicesRepository.clear())
    }
}
