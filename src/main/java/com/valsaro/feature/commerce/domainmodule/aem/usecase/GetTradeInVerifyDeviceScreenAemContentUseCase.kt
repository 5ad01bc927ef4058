/*
 * Narrows the shared commerce content flow to its verifyTradeInDevice section through
 * dataResultMap, keeping ApiError as the error type of every result.
 */
package com.valsaro.feature.commerce.domainmodule.aem.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.aem.model.cart.VerifyTradeInDeviceFlow
import kotlinx.coroutines.flow.Flow

class GetTradeInVerifyDeviceScreenAemContentUseCase(
    private val getAemCommerceContentUseCase: GetAemCommerceContentUseCase,
) {
    operator fun invoke(): Flow<DataResult<VerifyTradeInDeviceFlow, ApiError>> {
        // Each call asks the shared use case for a fresh flow and maps it again.
        return getAemCommerceContentUseCase.invoke().dataResultMap { it.verifyTradeInDevice }
    }
}
