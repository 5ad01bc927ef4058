/*
 * Declares the Retrofit call that fetches configuration, typed as either a configuration response
 * or a common API error.
 */
package com.valsaro.datarepository.config

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.config.dto.ConfigRequestDto
import com.valsaro.coredata.config.dto.ConfigResponseDto
import com.valsaro.pr.network.calladapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Query

interface ConfigApiService {

    /**
     * Sent as PUT, with the DTO as the body and apiKey as a query parameter.
     */
    @PUT("dab/tmo-config/v1/configuration")
    suspend fun getConfig(
        @Query("apiKey") apiKey: String,
        @Body configRequest: ConfigRequestDto
    ): NetworkResponse<ConfigResponseDto, CommonApiError>
}
