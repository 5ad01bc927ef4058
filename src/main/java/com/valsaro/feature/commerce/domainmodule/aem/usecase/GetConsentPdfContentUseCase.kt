/*
 * Loads the consent PDF content from its own repository instead of the commerce content flow. The
 * repository's DataResult is emitted once per collection.
 */
package com.valsaro.feature.commerce.domainmodule.aem.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.aem.model.ConsentPdf
import com.valsaro.feature.commerce.domainmodule.checkout.repository.ConsentPdfRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetConsentPdfContentUseCase
    constructor(private val consentPdfApiRepository: ConsentPdfRepository) {

        operator fun invoke(): Flow<DataResult<ConsentPdf, ApiError>> =
            flow {
                // flowOn moves this block onto the IO dispatcher. Unlike the commerce content use
                // case, no request helper wraps this call.
                emit(consentPdfApiRepository.getConsentPdf())
            }.flowOn(Dispatchers.IO)
    }
