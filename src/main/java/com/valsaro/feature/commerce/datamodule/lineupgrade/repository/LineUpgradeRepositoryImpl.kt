/*
 * Fetches line upgrade data from the REST service and turns it into domain models, giving back a
 * DataResult of either the model list or an API error.
 */
package com.valsaro.feature.commerce.datamodule.lineupgrade.repository

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.datamodule.network.toDataResult
import com.valsaro.feature.commerce.datamodule.lineupgrade.dto.response.toModel
import com.valsaro.feature.commerce.datamodule.lineupgrade.remote.rest.LineUpgradeApiService
import com.valsaro.feature.commerce.domainmodule.lineupgrade.model.LineUpgradeList
import com.valsaro.feature.commerce.domainmodule.lineupgrade.repository.LineUpgradeRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LineUpgradeRepositoryImpl(private val lineUpgradeApiService: LineUpgradeApiService) :
    LineUpgradeRepository {
    /**
     * The network call and the DTO mapping run on the IO dispatcher; the service's default empty
     * JSON object is sent as the body.
     */
    override suspend fun getLineUpgradeList(): DataResult<List<LineUpgradeList>, ApiError> =
        withContext(Dispatchers.IO) {
                // The lambda converts each DTO in the returned list with toModel, so an empty list
                // gives an empty result list.
                lineUpgradeApiService.getLineUpgradeList().toDataResult { dto ->
                    dto.map { it.toModel() }
                }
        }
}
