/*
 * Wraps the protection plan repository's lookup of the selected plan in a cold flow that emits one
 * result on the IO dispatcher. The success value is nullable, so callers must handle an absent
 * plan.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.model.Service
import com.valsaro.feature.commerce.domainmodule.cart.repository.ProtectionPlanRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetSelectedProtectionPlanUseCase(
    private val protectionPlanRepository: ProtectionPlanRepository
) {
    operator fun invoke(): Flow<DataResult<Service?, ApiError>> {
        // The lookup runs only when the flow is collected, once per collection.
        return flow {
            val result = protectionPlanRepository.getSelectedProtectionPlan()
            emit(result)
        }.flowOn(Dispatchers.IO)
    }
}
