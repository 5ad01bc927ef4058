package com.valsaro.feature.commerce.domainmodule.usecases

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.lineupgrade.model.LineUpgradeList
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * [SaveSelectedLineUpgradeUseCase] keeps the line chosen for an upgrade in the repository, where
 * the product list and details screens read it back.
 */
class SaveSelectedLineUpgradeUseCase(
    private val commerceGlobalRepository: CommerceGlobalRepository,
) {
    operator fun invoke(lineUpgradeData: LineUpgradeList): Flow<DataResult<Unit, ApiError>> {
        return flow {
            emit(commerceGlobalRepository.saveLineUpgradeData(lineUpgradeData))
        }
    }
}
