/*
 * Fetches the commerce content as a cold flow that emits one DataResult each time it is collected.
 * The repository's full response is narrowed to its commerce.content part. That work runs inside a
 * request helper and on the IO dispatcher, and the other use cases here map this output.
 */
package com.valsaro.feature.commerce.domainmodule.aem.usecase

import com.valsaro.core.common.concurrency.ConcurrentRequestHelper
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.transform
import com.valsaro.feature.commerce.domainmodule.aem.model.CommerceContent
import com.valsaro.feature.commerce.domainmodule.aem.repository.AemContentRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetAemCommerceContentUseCase constructor(
    private val aemContentRepository: AemContentRepository,
) {
    /**
     * A single helper belongs to each use case object, so every invoke call on that object goes
     * through the same helper.
     */
    private val concurrentRequestHelper = ConcurrentRequestHelper<DataResult<CommerceContent, ApiError>>()

    operator fun invoke(): Flow<DataResult<CommerceContent, ApiError>> = flow {
        emit(
            concurrentRequestHelper {
                // transform keeps the DataResult wrapper and its ApiError type while narrowing the
                // success value to commerce.content.
                aemContentRepository.getAEMContent().transform {
                    it.commerce.content
                }
            }
        )
    }.flowOn(Dispatchers.IO)
}
