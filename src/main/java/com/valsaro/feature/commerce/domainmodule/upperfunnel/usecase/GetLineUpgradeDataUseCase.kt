/*
 * Exposes the global commerce repository's line upgrade data as a flow that reads it on each
 * collection, emits that single DataResult, whose success value may be null, and runs on the IO
 * dispatcher.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.lineupgrade.model.LineUpgradeList
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetLineUpgradeDataUseCase internal constructor(
    private val commerceGlobalRepository: CommerceGlobalRepository
) {

    operator fun invoke(
    ): Flow<DataResult<LineUpgradeList?, ApiError>> = flow {
        val result = commerceGlobalRepository.getLineUpgradeData()
        emit(result)

    }.flowOn(Dispatchers.IO)
}
