/*
 * Declares the Retrofit endpoint that posts a JSON body to the line-details path and returns
 * either line upgrade DTOs or a common API error.
 */
package com.valsaro.feature.commerce.datamodule.lineupgrade.remote.rest

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.feature.commerce.datamodule.lineupgrade.dto.response.LineUpgradeDto
import com.valsaro.pr.network.calladapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface LineUpgradeApiService {
    /**
     * Accept-Encoding identity asks the server not to compress the response body.
     */
    @Headers("Accept:application/json", "Accept-Encoding: identity")
    @POST("self-service-shop/v1/line-details")
    suspend fun getLineUpgradeList(
        @Body request: String = "{}",
    ): NetworkResponse<List<LineUpgradeDto>, CommonApiError>
}
