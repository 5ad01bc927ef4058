/*
 * Declares a Retrofit service with two suspend GET calls, one for the product list of a family
 * category and one for that category's pricing under a transaction type, each typed as
 * NetworkResponse with CommonApiError for errors.
 */
package com.valsaro.feature.commerce.datamodule.plp.remote.rest

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.feature.commerce.datamodule.plp.dto.response.ProductListResponseDto
import com.valsaro.feature.commerce.datamodule.plp.dto.response.ProductPricingDto
import com.valsaro.pr.network.calladapter.NetworkResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface ProductListApiService {

    /**
     * Accept-Encoding identity asks the server for an uncompressed response body.
     */
    @GET("self-service-shop/v1/products")
    @Headers(
        "Accept:application/json",
        "Accept-Encoding: identity"
    )
    suspend fun getProductList(
        @Query("familyCategory") familyCategory: String,
    ): NetworkResponse<ProductListResponseDto, CommonApiError>

    @GET("self-service-shop/v1/products-pricing")
    @Headers(
        "Accept: application/json",
        "Accept-Encoding: identity"
    )
    /**
     * Both arguments go out as query parameters, and the body is a list of pricing entries.
     */
    suspend fun getProductPricing(
        @Query("familyCategory") familyCategory: String,
        @Query("transactionType") transactionType: String,
    ): NetworkResponse<List<ProductPricingDto>, CommonApiError>

}
