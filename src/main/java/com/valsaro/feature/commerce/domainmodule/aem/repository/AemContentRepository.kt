/*
 * Declares one suspending call that yields the content or an ApiError, both wrapped in DataResult.
 */
package com.valsaro.feature.commerce.domainmodule.aem.repository

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.aem.model.AemData

interface AemContentRepository {
    suspend fun getAEMContent(): DataResult<AemData, ApiError>
}
