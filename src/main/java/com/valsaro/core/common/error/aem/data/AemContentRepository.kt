/*
 * Contract for loading application error message content, returning either the messages or an
 * ApiError.
 */
package com.valsaro.core.common.error.aem.data

import com.valsaro.core.common.error.aem.model.ApplicationErrorMessages
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult

interface AemContentRepository {
    suspend fun getApplicationErrorMessages(): DataResult<ApplicationErrorMessages, ApiError>
}
