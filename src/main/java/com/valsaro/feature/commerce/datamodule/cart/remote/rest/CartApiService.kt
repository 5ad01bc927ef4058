/*
 * Declares the Retrofit contract for the cart endpoints under self-service-shop/v1/cart. Each call
 * is a suspend function whose result is a NetworkResponse typed by both the success body and the
 * error body. Most requests send a JSON body and ask for identity encoding, so responses arrive
 * uncompressed. getCart, getCartQuotes and financialEstimate all take the same CartRequestDto, so
 * one request object can drive the cart, its quotes and its finance estimates. getCartNoAccessory
 * posts to the same path as getCart, but with an empty body and without the fixed Accept headers,
 * and passes its mode only through the action header.
 */
package com.valsaro.feature.commerce.datamodule.cart.remote.rest

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.feature.commerce.datamodule.cart.dto.AddPlanToCartResponseDto
import com.valsaro.feature.commerce.datamodule.cart.dto.AddToCartRequestDto
import com.valsaro.feature.commerce.datamodule.cart.dto.CartRequestDto
import com.valsaro.feature.commerce.datamodule.cart.dto.CartResponseDto
import com.valsaro.feature.commerce.datamodule.cart.dto.RemoveFromCartRequestDto
import com.valsaro.feature.commerce.datamodule.cart.dto.addPlan.AddPlanToCartRequestDto
import com.valsaro.feature.commerce.datamodule.cart.dto.quote.QuoteResponseDto
import com.valsaro.feature.commerce.datamodule.cart.dto.updateauditrecords.UpdateAuditRequestDto
import com.valsaro.feature.commerce.datamodule.cart.dto.updateauditrecords.UpdateAuditResponseDto
import com.valsaro.feature.commerce.datamodule.checkout.dto.response.FinancialEstimateResponseDto
import com.valsaro.pr.network.calladapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST

/**
 * Error types differ per endpoint: getCart and updateAuditRecords decode failures as
 * CommonApiError, and every other method here uses DabApiError, so a caller that switches
 * endpoints must also switch how it reads the error body. updateAuditRecords is also the only
 * PATCH call.
 */
interface CartApiService {

    /**
     * Retrieves the current cart information.
     *
     * @param request The cart request.
     * @return The current cart information.
     */
    @Headers("Accept: application/json", "Accept-Encoding: identity")
    @POST("self-service-shop/v1/cart")
    suspend fun getCart(
        @Body request: CartRequestDto,
    ): NetworkResponse<CartResponseDto, CommonApiError>

    /**
     * Removes items from the cart.
     *
     * @return The updated cart information.
     */
    @Headers("Accept: application/json", "Accept-Encoding: identity")
    @POST("self-service-shop/v1/cart/remove-from-cart")
    suspend fun removeFromCart(
        @Body request: RemoveFromCartRequestDto,
    ): NetworkResponse<CartResponseDto, DabApiError>

    /**
     * Adds a plan to the cart.
     * @param request [AddPlanToCartRequestDto]
     * @return [AddPlanToCartResponseDto]
    */
    @Headers("Accept: application/json", "Accept-Encoding: identity")
    @POST("self-service-shop/v1/cart/plan")
    suspend fun addPlanToCart(
        @Body request: AddPlanToCartRequestDto,
    ): NetworkResponse<AddPlanToCartResponseDto, DabApiError>

    /**
     * Uses Cart API with the action header, "noaccessory" by default.
     * @return [CartResponseDto]
     */
    @POST("self-service-shop/v1/cart")
    suspend fun getCartNoAccessory(
        @Header("action") action: String = "noaccessory",
    ): NetworkResponse<CartResponseDto, DabApiError>

    /**
     * Sends the item to add in the body and gets back the whole updated cart, the same
     * CartResponseDto that removeFromCart returns, so both mutations can feed the same cart-state
     * handling.
     */
    @Headers("Accept: application/json", "Accept-Encoding: identity")
    @POST("self-service-shop/v1/cart/addToCart")
    suspend fun addToCart(
        @Body addToCartRequestDto: AddToCartRequestDto,
    ): NetworkResponse<CartResponseDto, DabApiError>

    /**
     * Retrieves price quotes for the cart.
     */
    @Headers("Accept: application/json", "Accept-Encoding: identity")
    @POST("self-service-shop/v1/cart/quotes")
    suspend fun getCartQuotes(
        @Body request: CartRequestDto,
    ): NetworkResponse<QuoteResponseDto, DabApiError>

    /**
     * Retrieves financial estimates for the cart.
     */
    @Headers("Accept: application/json", "Accept-Encoding: identity")
    @POST("self-service-shop/v1/cart/finance-estimates")
    suspend fun financialEstimate(
        @Body request: CartRequestDto,
    ): NetworkResponse<FinancialEstimateResponseDto, DabApiError>
    /**
     * Updates audit records for cart items.
     */
    @Headers("Accept: application/json", "Accept-Encoding: identity")
    @PATCH("self-service-shop/v1/cart/update-audit-records")
    suspend fun updateAuditRecords(
        @Body requestDto: UpdateAuditRequestDto,
    ): NetworkResponse<UpdateAuditResponseDto, CommonApiError>
}
