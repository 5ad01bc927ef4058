/*
 * Suspend contract for looking up port-in records by number and reading or writing stored port-in
 * details, each result paired with an ApiError.
 */
package com.valsaro.feature.commerce.domainmodule.portin.repository

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.model.PortInData
import com.valsaro.feature.commerce.domainmodule.portin.model.PortInInformation

interface PortInRepository {
    /**
     * A List lets one msisdn map to several records.
     */
    suspend fun getPortInInformation(msisdn: String): DataResult<List<PortInInformation>, ApiError>
    /**
     * Success may still hold null PortInData.
     */
    suspend fun getPortInDetailsState(): DataResult<PortInData?, ApiError>
    suspend fun setPortInDetailsState(portInData: PortInData): DataResult<Unit, ApiError>
}
