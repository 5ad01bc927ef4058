/*
 * Declares a parameterless suspend call that fetches a ConsentPdf and returns it, or an ApiError,
 * in a DataResult.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.repository

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.aem.model.ConsentPdf

interface ConsentPdfRepository {
    suspend fun getConsentPdf(): DataResult<ConsentPdf, ApiError>
}
