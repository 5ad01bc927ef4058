/*
 * Reads tradeInDeviceDetailScreen from the shared commerce content stream and returns it as a flow
 * typed with ApiError.
 */
package com.valsaro.feature.commerce.domainmodule.aem.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.aem.model.tradein.TradeInDeviceDetailScreen
import kotlinx.coroutines.flow.Flow

/**
 * This class keeps no state of its own beyond the injected use case, so repeated invoke calls
 * behave alike.
 */
class GetAddUnknownDeviceDetailScreenAemContentUseCase(private val getAemCommerceContentUseCase : GetAemCommerceContentUseCase) {
    operator fun invoke(): Flow<DataResult<TradeInDeviceDetailScreen, ApiError>> {
        return getAemCommerceContentUseCase.invoke().dataResultMap {
            it.tradeInDeviceDetailScreen
        }
    }
}
