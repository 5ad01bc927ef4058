/*
 * Retrofit contract with one suspend call: it posts an AccountDevicesRequestDto to the
 * customer-account-devices endpoint and returns the devices wrapped in a NetworkResponse, with
 * failures decoded as CommonApiError.
 */
package com.valsaro.feature.commerce.datamodule.cart.remote.rest

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.feature.commerce.datamodule.cart.dto.devices.AccountDevicesRequestDto
import com.valsaro.feature.commerce.datamodule.cart.dto.devices.AccountDevicesResponseDto
import com.valsaro.pr.network.calladapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Uses the same self-service-shop/v1 base path and identity-encoding headers as the cart services.
 */
interface CustomerAccountApiService {

    /**
     * Retrieves the customer account devices.
     *
     * @return The customer account devices.
     */
    @Headers("Accept: application/json", "Accept-Encoding: identity")
    @POST("self-service-shop/v1/customer-account-devices")
    suspend fun getCustomerAccount(
        @Body request: AccountDevicesRequestDto,
    ): NetworkResponse<AccountDevicesResponseDto, CommonApiError>
}
