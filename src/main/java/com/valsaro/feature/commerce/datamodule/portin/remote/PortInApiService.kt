/*
 * Declares the Retrofit endpoint that posts a port-in request body to the on-prem eligibility path
 * with fixed JSON and identity-encoding headers. It yields either the parsed PortInResponseDto or
 * a CommonApiError, wrapped in NetworkResponse.
 */
package com.valsaro.feature.commerce.datamodule.portin.remote

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.feature.commerce.datamodule.portin.dto.PortInRequestDto
import com.valsaro.feature.commerce.datamodule.portin.dto.PortInResponseDto
import com.valsaro.pr.network.calladapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface PortInApiService {
    @POST("self-service-shop/v1/portin-onprem-eligibility")
    @Headers(
        "Accept: application/json",
        "Accept-Encoding: identity"
    )
    /**
     * Because this is a suspend function, callers must run it inside a coroutine, as
     * PortInRepositoryImpl does.
     */
    suspend fun getPortInEligibility(
        @Body request: PortInRequestDto
    ): NetworkResponse<PortInResponseDto, CommonApiError>
}
