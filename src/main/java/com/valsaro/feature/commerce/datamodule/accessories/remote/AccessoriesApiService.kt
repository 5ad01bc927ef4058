/*
 * Declares the Retrofit POST endpoint that sends an AccessoriesRequestDto as the JSON body and
 * yields a NetworkResponse holding either an AccessoryDto or a CommonApiError.
 */
package com.valsaro.feature.commerce.datamodule.accessories.remote

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.feature.commerce.datamodule.accessories.dto.AccessoriesRequestDto
import com.valsaro.feature.commerce.datamodule.accessories.dto.AccessoryDto
import com.valsaro.pr.network.calladapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

internal interface AccessoriesApiService {

    /**
     * Accept-Encoding identity asks the server for an uncompressed reply.
     */
    @Headers(
        "Accept: application/json",
        "Accept-Encoding: identity"
    )
    @POST("self-service-shop/v1/products-by-relationship")
    suspend fun getAccessories(
        @Body request : AccessoriesRequestDto
    ): NetworkResponse<AccessoryDto, CommonApiError>
}
