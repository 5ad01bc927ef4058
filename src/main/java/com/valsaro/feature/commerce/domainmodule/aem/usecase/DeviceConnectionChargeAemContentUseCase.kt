/*
 * Exposes only the deviceConnectionChargeContent section of the commerce content stream, keeping
 * ApiError as the error type so callers handle failures as the source reports them.
 */
package com.valsaro.feature.commerce.domainmodule.aem.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.aem.model.cart.DeviceConnectionCharge
import kotlinx.coroutines.flow.Flow

class DeviceConnectionChargeAemContentUseCase(
    private val getAemCommerceContentUseCase: GetAemCommerceContentUseCase
) {
    /**
     * The lambda is a plain field read, so the mapped value is whatever the source element holds
     * in that field.
     */
    operator fun invoke(): Flow<DataResult<DeviceConnectionCharge, ApiError>> {
        return getAemCommerceContentUseCase.invoke().dataResultMap {
            it.deviceConnectionChargeContent
        }
    }
}
