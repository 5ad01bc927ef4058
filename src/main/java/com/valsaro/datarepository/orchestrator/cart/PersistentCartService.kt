/*
 * Retrofit definition of the cart count call, which POSTs the request as the body to
 * v1/getCartItemCount relative to the base URL chosen in PersistentCartRepositoryImpl.
 */
package com.valsaro.datarepository.orchestrator.cart

import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.coredata.orchestrator.cart.model.CartItemCountRequest
import com.valsaro.coredata.orchestrator.cart.model.CartItemCountResponse
import com.valsaro.pr.network.calladapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface PersistentCartService {

    @POST("v1/getCartItemCount")
    suspend fun getCartItemCount(@Body request: CartItemCountRequest): NetworkResponse<CartItemCountResponse, DabApiError>
}
