/*
 * Narrows the shared commerce content flow to the device condition FAQ content, keeping the
 * DataResult wrapper and its ApiError type.
 */
package com.valsaro.feature.commerce.domainmodule.aem.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.aem.model.DeviceConditionFAQContent
import kotlinx.coroutines.flow.Flow

class GetDeviceConditionFAQContentUseCase constructor(
    private val getAemCommerceContentUseCase: GetAemCommerceContentUseCase
) {
    operator fun invoke(): Flow<DataResult<DeviceConditionFAQContent, ApiError>> {
        // Collecting this flow collects the wrapped commerce content flow, and dataResultMap keeps
        // only deviceConditionFAQContent.
        return getAemCommerceContentUseCase().dataResultMap {
            it.deviceConditionFAQContent
        }
    }
}
