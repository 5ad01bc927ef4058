/*
 * Declares a Retrofit endpoint that fetches promotional pricing for a product family. The suspend
 * call returns a NetworkResponse that holds either the decoded PromoPricingResponseDto or a
 * CommonApiError.
 */
package com.valsaro.feature.commerce.datamodule.promopricing.remote

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.feature.commerce.datamodule.promopricing.dto.PromoPricingResponseDto
import com.valsaro.pr.network.calladapter.NetworkResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface ProductPromoPricingApiService {

    /**
     * Accept-Encoding identity asks the server to send the body uncompressed.
     */
    @Headers(
        "Accept:application/json",
        "Accept-Encoding: identity"
    )
    /**
     * The path is relative to the Retrofit base URL. Retrofit leaves out a query parameter whose
     * value is null, so a null tradeInDeviceModel is not sent. Callers that pass neither flag get
     * skipTradeIn=false and deviceCondition=true.
     */
    @GET("self-service-shop/v1/product-promo-pricing")
    suspend fun getProductPromoPricing(
        @Query("familyCategory") familyCategory: String,
        @Query("tradeInIntent") tradeInIntent: Boolean,
        @Query("transactionType") transactionType: String,
        @Query("tradeInDeviceModel") tradeInDeviceModel: String?,
        @Query("familyCode") familyCode: String,
        @Query("plan") plan: String,
        @Query("skipTradeIn") skipTradeIn: Boolean = false,
        @Query("deviceCondition") deviceCondition: Boolean? = true,
    ): NetworkResponse<PromoPricingResponseDto, CommonApiError>
}
