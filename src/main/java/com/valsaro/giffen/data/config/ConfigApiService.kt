/*
 * Declares the Retrofit call that fetches configuration, sending the request body with PUT and
 * wrapping the outcome as either a GiffenConfigDto or a CommonApiError.
 */
package com.valsaro.giffen.data.config

import com.valsaro.giffen.core.config.dto.ConfigRequestDto
import com.valsaro.giffen.core.config.dto.GiffenConfigDto
import com.valsaro.giffen.data.util.errors.CommonApiError
import com.valsaro.pr.network.calladapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Query

interface ConfigApiService {
    @PUT("dab/tmo-config/v1/configuration")
    suspend fun getConfig(
        @Query("apiKey") apiKey: String,
        @Body configRequest: ConfigRequestDto
    ): NetworkResponse<GiffenConfigDto, CommonApiError>
}
