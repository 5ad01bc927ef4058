/*
 * Declares the Retrofit contract for promotion search: getPromotions posts a
 * PromotionSearchRequestDto as the JSON body and suspends until the call adapter wraps the reply
 * in a NetworkResponse.
 */
package com.valsaro.feature.commerce.datamodule.promotion.remote.rest

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.feature.commerce.datamodule.promotion.dto.request.PromotionSearchRequestDto
import com.valsaro.feature.commerce.datamodule.promotion.dto.response.GetPromotionsResponseDto
import com.valsaro.pr.network.calladapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * API contract for searching promotions.
 */
interface PromotionSearchApiService {
    /**
     * The identity encoding header asks the server not to compress the JSON reply.
     */
    @POST("self-service-shop/v1/promotions/search")
    @Headers("Accept:application/json", "Accept-Encoding: identity")
    suspend fun getPromotions(
        @Body body : PromotionSearchRequestDto
    ): NetworkResponse<GetPromotionsResponseDto, CommonApiError>
}
