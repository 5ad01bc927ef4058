/*
 * Declares a suspending Retrofit GET that fetches a JWK set for one environment and service id.
 */
package com.valsaro.datarepository.keyvault

import com.valsaro.coredata.keyvault.dto.JWKResponseDTO
import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.pr.network.calladapter.NetworkResponse

import retrofit2.http.GET
import retrofit2.http.Path

interface KeyvaultApiService {

    /**
     * With encoded = true, Retrofit puts env and serviceId into the path as given, without
     * URL-encoding them.
     */
    @GET("/customer-credit/v1/jwks/{env}/{serviceId}")
    suspend fun getJWKPublicKey(
        @Path("env", encoded = true) env: String,
        @Path("serviceId", encoded = true) serviceId: String,
    ): NetworkResponse<JWKResponseDTO, CommonApiError>
}
