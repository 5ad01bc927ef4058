/*
 * Defines a suspending contract that loads line upgrade lists as a DataResult holding either the
 * lists or an ApiError.
 */
package com.valsaro.feature.commerce.domainmodule.lineupgrade.repository

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.lineupgrade.model.LineUpgradeList

interface LineUpgradeRepository {
    suspend fun getLineUpgradeList(): DataResult<List<LineUpgradeList>, ApiError>
}
