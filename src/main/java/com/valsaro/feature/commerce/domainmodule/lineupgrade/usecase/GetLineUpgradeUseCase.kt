/*
 * Wraps the repository call in a cold Flow that emits one DataResult on each collection, with the
 * repository work run on the IO dispatcher.
 */
package com.valsaro.feature.commerce.domainmodule.lineupgrade.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.lineupgrade.model.LineUpgradeList
import com.valsaro.feature.commerce.domainmodule.lineupgrade.repository.LineUpgradeRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetLineUpgradeUseCase(private val lineUpgradeRepository: LineUpgradeRepository) {
    operator fun invoke(): Flow<DataResult<List<LineUpgradeList>, ApiError>> =
        flow {
            // Emits exactly once, so each collector gets a single result and the flow then
            // completes.
            emit(
                lineUpgradeRepository.getLineUpgradeList(),
            )
        }.flowOn(
            Dispatchers.IO,
        )
}
