/*
 * Wraps one repository write in a cold flow. Nothing is saved until the flow is collected, and
 * each collection saves again.
 */
package com.valsaro.feature.commerce.domainmodule.usecases

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * [SaveShoppingSessionIdUseCase] stores the current shopping session ID in the repository.
 */
class SaveShoppingSessionIdUseCase(
    private val commerceGlobalRepository: CommerceGlobalRepository,
) {
    operator fun invoke(sessionId: String): Flow<DataResult<Unit, ApiError>> {
        return flow {
            // Emits the repository's DataResult unchanged, so the flow yields exactly one value.
            emit(commerceGlobalRepository.saveShoppingSessionId(sessionId))
        }
    }
}
