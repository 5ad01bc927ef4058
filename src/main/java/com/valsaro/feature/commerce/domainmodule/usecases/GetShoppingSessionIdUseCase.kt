package com.valsaro.feature.commerce.domainmodule.usecases

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * [GetShoppingSessionIdUseCase] is a utility use case responsible for fetching the current
 * shopping session ID from the repository.
 */
class GetShoppingSessionIdUseCase(
    private val commerceGlobalRepository: CommerceGlobalRepository,
) {
    /**
     * One-shot flow that reads the session ID only when collected; no dispatcher is set, so it
     * runs on the collector's context.
     */
    operator fun invoke(): Flow<DataResult<String?, ApiError>> {
        return flow {
            emit(commerceGlobalRepository.getShoppingSessionId())
        }
    }
}
