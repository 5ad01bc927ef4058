/*
 * Builds an accessories request around one SKU string and calls AccessoriesApiService on the IO
 * dispatcher. It converts the NetworkResponse into a DataResult whose success value is the domain
 * Accessories model.
 */
package com.valsaro.feature.commerce.datamodule.accessories.repository

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.datamodule.network.toDataResult
import com.valsaro.feature.commerce.datamodule.accessories.dto.AccessoriesRequestDto
import com.valsaro.feature.commerce.datamodule.accessories.dto.toModel
import com.valsaro.feature.commerce.datamodule.accessories.remote.AccessoriesApiService
import com.valsaro.feature.commerce.domainmodule.accessories.model.Accessories
import com.valsaro.feature.commerce.domainmodule.accessories.repository.AccessoriesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AccessoriesRepositoryImpl(
    val accessoriesApiService : AccessoriesApiService
) : AccessoriesRepository {

    override suspend fun getAccessories(compatibleSkus : String): DataResult<Accessories,out ApiError> =

       withContext(Dispatchers.IO) {

           // The single compatibleSkus argument becomes a one-element list, so "ABC" gives
           // ["ABC"]; the two literal strings fill the next constructor parameters by position.
           val accessoriesRequestDto =  AccessoriesRequestDto(
                compatibleSkus = listOf(compatibleSkus),
                "UPGRADE",
                "ACCESSORIES"
            )

            val response = accessoriesApiService.getAccessories(accessoriesRequestDto)
            // Only a successful AccessoryDto goes through toModel; every other outcome is mapped
            // by toDataResult.
            response.toDataResult { dto -> dto.toModel() }
        }
}
