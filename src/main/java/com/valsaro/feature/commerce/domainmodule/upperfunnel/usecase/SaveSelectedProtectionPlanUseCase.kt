/*
 * Saves the chosen protection plan through its repository and wraps the single result in a cold
 * flow that emits once on collection. A null service is passed to the repository as it is.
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
import kotlin.Unit

class SaveSelectedProtectionPlanUseCase(
        private val protectionPlanRepository: ProtectionPlanRepository,
) {
    /**
     * Because of flowOn, the save runs on the IO dispatcher rather than the collector's
     * dispatcher.
     */
    operator fun invoke(service: Service?): Flow<DataResult<Unit, ApiError>> = flow {
        emit(protectionPlanRepository.saveSelectedProtectionPlan(service))
    }.flowOn(Dispatchers.IO)
}
