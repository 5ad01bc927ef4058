/*
 * Implements AALRepository by forwarding the IMEI to the byod-check endpoint and converting the
 * NetworkResponse into a DataResult, with toModel mapping the DTO to the domain
 * DeviceCompatibility.
 */
package com.valsaro.feature.commerce.datamodule.aal.repository

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.datamodule.network.toDataResult
import com.valsaro.feature.commerce.datamodule.aal.dto.toModel
import com.valsaro.feature.commerce.datamodule.aal.remote.rest.AALApiService
import com.valsaro.feature.commerce.domainmodule.aal.model.DeviceCompatibility
import com.valsaro.feature.commerce.domainmodule.aal.repository.AALRepository

class AALRepositoryImpl(
    private val aalApiService: AALApiService
) : AALRepository {

    override suspend fun getDeviceCompatibility(
        imeiNumber: String
    ): DataResult<DeviceCompatibility, ApiError> {
        val response = aalApiService.getDeviceCompatibility(imeiNumber)
        // toDataResult is given the DTO-to-model mapper, and the declared return type surfaces the
        // DabApiError side as ApiError.
        return response.toDataResult {
            it.toModel()
        }
    }
}
