/*
 * Retrofit contract for protection plans. getProtectionPlan posts a ServicesRequestDto to
 * cart/services and returns services data, and addProtectionPlan posts the chosen plan to
 * cart/update-services-and-plan and receives the whole updated CartResponseDto.
 */
package com.valsaro.feature.commerce.datamodule.cart.remote.rest

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.feature.commerce.datamodule.cart.dto.AddProtectionPlanRequestDto
import com.valsaro.feature.commerce.datamodule.cart.dto.CartResponseDto
import com.valsaro.feature.commerce.datamodule.cart.dto.ServicesRequestDto
import com.valsaro.feature.commerce.datamodule.cart.dto.ServicesResponseDataDto
import com.valsaro.pr.network.calladapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

internal interface ProtectionPlanService {

    /**
     * Failures here decode as DabApiError, while getProtectionPlan below uses CommonApiError, so
     * callers must handle both error shapes.
     */
    @Headers("Accept: application/json", "Accept-Encoding: identity")
    @POST("self-service-shop/v1/cart/update-services-and-plan")
    suspend fun addProtectionPlan(
        @Body addProtectionPlanRequestDto: AddProtectionPlanRequestDto,
    ): NetworkResponse<CartResponseDto, DabApiError>

    @Headers("Accept: application/json", "Accept-Encoding: identity")
    @POST("self-service-shop/v1/cart/services")
    suspend fun getProtectionPlan(
        @Body request: ServicesRequestDto,
    ): NetworkResponse<ServicesResponseDataDto, CommonApiError>
}
