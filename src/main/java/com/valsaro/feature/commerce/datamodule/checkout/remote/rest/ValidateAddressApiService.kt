/*
 * Declares one Retrofit endpoint that posts an address validation DTO as JSON. It returns a
 * NetworkResponse carrying either the validation result or a CommonApiError, and it sends the same
 * headers as the checkout endpoints.
 */
package com.valsaro.feature.commerce.datamodule.checkout.remote.rest

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.feature.commerce.datamodule.checkout.dto.request.AddressValidationRequestDto
import com.valsaro.feature.commerce.datamodule.checkout.dto.response.AddressValidationResponseDto
import com.valsaro.pr.network.calladapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ValidateAddressApiService {

    @Headers(
        "Accept: application/json",
        "Accept-Encoding: identity"
    )
    @POST("self-service-shop/v1/verify-address")
    suspend fun validateAddress(@Body requestDto: AddressValidationRequestDto):
            NetworkResponse<AddressValidationResponseDto, CommonApiError>
}
