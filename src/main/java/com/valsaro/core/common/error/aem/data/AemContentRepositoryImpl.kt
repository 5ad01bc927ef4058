/*
 * Satisfies AemContentRepository by always returning success wrapping a default-constructed
 * ApplicationErrorMessages, so no ApiError is ever produced.
 */
package com.valsaro.core.common.error.aem.data

import com.valsaro.core.common.error.aem.model.ApplicationErrorMessages
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult

class AemContentRepositoryImpl : AemContentRepository {

    override suspend fun getApplicationErrorMessages(): DataResult<ApplicationErrorMessages, ApiError> {
        return DataResult.Success(ApplicationErrorMessages())
    }
}
