package com.valsaro.core.connections.network.config

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.foundation.network.calladapters.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * Retrofit Interface having an API call to retrieve remote configuration.
 */
interface RemoteConfigApiService {

    /**
     * API call to retrieve remote configuration.
     */
    @PUT("dab/tmo-config/v1/configuration")
    suspend fun getRemoteConfig(
        @Query("apiKey") apiKey: String,
        @Body configRequest: RemoteConfigRequestDto
    ): NetworkResponse<RemoteConfigResponseDto, ApiError>
}
