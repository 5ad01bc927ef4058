/*
 * Declares the Retrofit endpoint that posts a shop eligibility request body and returns the result
 * wrapped in a NetworkResponse typed with the success DTO and CommonApiError, so callers get
 * either outcome as a value.
 */
package com.valsaro.feature.commerce.datamodule.shopeligibility.remote

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.feature.commerce.datamodule.shopeligibility.dto.request.ShopEligibilityRequestDto
import com.valsaro.feature.commerce.datamodule.shopeligibility.dto.response.ShopEligibilityResponseDto
import com.valsaro.pr.network.calladapter.NetworkResponse

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ShopEligibilityApi {
    /**
     * These fixed headers go on every call; Accept-Encoding identity asks the server for an
     * uncompressed body.
     */
    @Headers(
        "Accept: application/json",
        "Accept-Encoding: identity",
        "channelid: APP",
        "applicationid: YOUR_APPLICATION_ID",
        "interactionid: test-interaction",
    )
    @POST("self-service-shop/v1/customerShopEligibility")
    suspend fun customerShopEligibility(
        @Body request: ShopEligibilityRequestDto,
    ): NetworkResponse<ShopEligibilityResponseDto, CommonApiError>
}
