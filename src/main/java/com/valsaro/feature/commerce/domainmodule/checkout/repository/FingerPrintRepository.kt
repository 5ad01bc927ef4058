/*
 * Declares a suspend call that turns a DeviceProfiling config and an isPSimInOrder flag into a
 * String, or an ApiError, wrapped in DataResult.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.repository

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.checkout.model.config.DeviceProfiling

interface FingerPrintRepository {
    suspend fun fingerPrint(deviceProfiling: DeviceProfiling, isPSimInOrder: Boolean): DataResult<String, ApiError>
}
