/*
 * Keeps port-in details for later reads and fetches port-in eligibility. The set and get state
 * methods share one nullable in-memory field. A get before any set returns Success(null), and each
 * set replaces the earlier value. Eligibility lookups do not touch that field: they send one
 * number to PortInApiService and map the reply to domain models.
 */
package com.valsaro.feature.commerce.datamodule.portin.repository

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.datamodule.network.toDataResult
import com.valsaro.feature.commerce.datamodule.portin.dto.PortInRequestDto
import com.valsaro.feature.commerce.datamodule.portin.dto.toModel
import com.valsaro.feature.commerce.datamodule.portin.remote.PortInApiService
import com.valsaro.feature.commerce.domainmodule.cart.model.PortInData
import com.valsaro.feature.commerce.domainmodule.portin.model.PortInInformation
import com.valsaro.feature.commerce.domainmodule.portin.repository.PortInRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PortInRepositoryImpl(
    private val apiService: PortInApiService
) : PortInRepository {
    // Port-in details kept in memory between set and get calls
    private var portInDetails: PortInData? = null
    override suspend fun getPortInDetailsState(): DataResult<PortInData?, ApiError> {
        return withContext(Dispatchers.IO) {
            try {
                // When nothing has been stored yet, this is a Success holding null, not an error.
                DataResult.Success(portInDetails)
            } catch (e: Exception) {
                DataResult.Error.GeneralError(e)
            }
        }
    }

    override suspend fun getPortInInformation(msisdn: String): DataResult<List<PortInInformation>, ApiError> {
        // The request DTO takes a list, so the single msisdn is wrapped as a one-element list.
        // Each entry of the response's success list is converted with toModel.
        return apiService.getPortInEligibility(PortInRequestDto(listOf(msisdn))).toDataResult {
            it.success.map { it.toModel() }
        }
    }

    override suspend fun setPortInDetailsState(
        portInData: PortInData
    ): DataResult<Unit, ApiError> {
        return withContext(Dispatchers.IO) {
            try {
                // This overwrites any earlier details; nothing is merged.
                portInDetails = portInData
                DataResult.Success(Unit)
            } catch (e: Exception) {
                DataResult.Error.GeneralError(e)
            }
        }
    }
}
