/*
 * Fetches the consent PDF through ConsentPdfApiService and returns the result as a DataResult,
 * converting the response body with ConsentPdfMapper and using ApiError as the error type.
 */
package com.valsaro.feature.commerce.datamodule.checkout.repository

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.datamodule.network.toDataResult
import com.valsaro.feature.commerce.datamodule.aem.remote.ConsentPdfApiService
import com.valsaro.feature.commerce.domainmodule.aem.model.ConsentPdf
import com.valsaro.feature.commerce.domainmodule.checkout.repository.ConsentPdfRepository

class ConsentPdfRepositoryImpl(private val consentPdfApiService: ConsentPdfApiService) :
    ConsentPdfRepository {
    /**
     * It suspends during the service call, so it must run inside a coroutine. What counts as
     * success or ApiError is decided by toDataResult.
     */
    override suspend fun getConsentPdf(): DataResult<ConsentPdf, ApiError> {
        return consentPdfApiService.getConsentPdf().toDataResult(ConsentPdfMapper)
    }
}
