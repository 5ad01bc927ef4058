/*
 * Maps the commerce content stream down to the addTradeInDeviceScreen section, with ApiError kept
 * as the error type.
 */
package com.valsaro.feature.commerce.domainmodule.aem.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.aem.model.tradein.AddTradeInDeviceScreenContent
import kotlinx.coroutines.flow.Flow

class GetAddTradeInDeviceScreenContentUseCase(
    private val getAemCommerceContentUseCase: GetAemCommerceContentUseCase
) {
    operator fun invoke(): Flow<DataResult<AddTradeInDeviceScreenContent, ApiError>> {
        // The result follows the source flow, and each element is reduced to the one screen field,
        // so other sections of the content never reach the caller.
        return getAemCommerceContentUseCase.invoke().dataResultMap { it.addTradeInDeviceScreen }
    }
}
