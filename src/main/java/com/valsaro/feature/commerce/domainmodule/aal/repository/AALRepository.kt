/*
 * Contract for looking up device compatibility by IMEI, returning either the compatibility data or
 * an ApiError inside a DataResult.
 */
package com.valsaro.feature.commerce.domainmodule.aal.repository

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.aal.model.DeviceCompatibility

interface AALRepository {
    suspend fun getDeviceCompatibility(imeiNumber: String): DataResult<DeviceCompatibility, ApiError>
}
