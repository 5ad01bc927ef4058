/*
 * Retrofit interface for fetching a product family by category and URL-encoded name. The
 * suspending call returns a NetworkResponse that carries either the decoded
 * ProductFamilyResponseDto or a CommonApiError, so callers branch on the outcome.
 */
package com.valsaro.feature.commerce.datamodule.pdp.remote.rest

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.feature.commerce.datamodule.pdp.dto.response.ProductFamilyResponseDto
import com.valsaro.pr.network.calladapter.NetworkResponse

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface ProductFamilyApi {
    /**
     * Accept-Encoding identity asks the server to send the body uncompressed.
     */
    @Headers("Accept:application/json", "Accept-Encoding: identity")
    @GET("self-service-shop/v1/product-family")
    suspend fun getProductFamily(
        @Query("familyCategory") familyCategory: String,
        @Query("urlEncodedFamilyName") urlEncodedFamilyName: String,
    ): NetworkResponse<ProductFamilyResponseDto, CommonApiError>
}
