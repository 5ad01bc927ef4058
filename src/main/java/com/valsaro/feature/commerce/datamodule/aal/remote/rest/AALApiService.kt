/*
 * Retrofit endpoints used by the repositories: a GET that checks a device by IMEI and a POST that
 * fetches eligible plans. Both suspend and return a NetworkResponse that pairs a success DTO with
 * an error type.
 */
package com.valsaro.feature.commerce.datamodule.aal.remote.rest

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.feature.commerce.datamodule.aal.dto.DeviceCompatibilityDto
import com.valsaro.feature.commerce.datamodule.aal.dto.RatePlanDto
import com.valsaro.feature.commerce.datamodule.aal.dto.request.RatePlanRequestDto
import com.valsaro.pr.network.calladapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface AALApiService {
    @GET("self-service-shop/v1/byod-check")
    suspend fun getDeviceCompatibility(
        @Query("imeiQuery") imeiNumber: String
    ): NetworkResponse<DeviceCompatibilityDto, DabApiError>

    /**
     * Unlike the byod-check call, this one sends an explicit JSON Accept header, and its errors
     * are typed as CommonApiError instead of DabApiError.
     */
    @Headers( "Accept: application/json")
    @POST("self-service-shop/v1/eligible-plans")
    suspend fun getEligiblePlan(
        @Body requestParams: RatePlanRequestDto
    ): NetworkResponse<RatePlanDto, CommonApiError>
}
