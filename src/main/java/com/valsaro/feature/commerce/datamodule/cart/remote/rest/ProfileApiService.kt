package com.valsaro.feature.commerce.datamodule.cart.remote.rest

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.feature.commerce.datamodule.cart.dto.profile.AddressesResponseDto
import com.valsaro.feature.commerce.datamodule.cart.dto.profile.GeoCoderResponseDto
import com.valsaro.feature.commerce.datamodule.cart.dto.profile.ProfileResponseDto
import com.valsaro.feature.commerce.datamodule.cart.dto.profile.request.GeoCoderRequestDto
import com.valsaro.feature.commerce.datamodule.cart.dto.profile.request.ProfileRequestDto
import com.valsaro.feature.commerce.datamodule.cart.dto.profile.request.UpdateAddressRequestDto
import com.valsaro.feature.commerce.datamodule.cart.dto.profile.request.UpdateShippingAddressRequestDto
import com.valsaro.pr.network.calladapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST

/**
 * All endpoints share the self-service-shop/v1 base path and ask for a JSON reply. The error body
 * type is nullable, so a failed response may arrive with no CommonApiError.
 */
interface ProfileApiService {
    /**
     * Retrieves the user's profile information.
     *
     * @param request Request data used to fetch the profile information from the API.
     *
     * @return A [ProfileResponseDto] containing the user's profile data,
     *         or an error response if the request fails.
     */
    @Headers("Accept: application/json", "Accept-Encoding: identity")
    @POST("self-service-shop/v1/profiles/get-profile")
    suspend fun getProfile(
        @Body request: ProfileRequestDto,
    ): NetworkResponse<ProfileResponseDto, CommonApiError>

    /**
     * Updates the user's profile information.
     *
     * @param request Request data containing the fields to update in the profile.
     *
     * @return A [ProfileResponseDto] containing the user's updated profile data
     * or an error response if the request fails.
     */
    @Headers("Accept: application/json", "Accept-Encoding: identity")
    @PATCH("self-service-shop/v1/profiles/update-profile")
    suspend fun updateProfile(
        @Body request: ProfileRequestDto,
    ): NetworkResponse<ProfileResponseDto, CommonApiError>

    /**
     * Retrieves geo-coder address candidates for the provided request.
     *
     * @param request Contains the search query in request
     * @return [GeoCoderResponseDto] containing the matching address candidates,
     * or an error response if the request fails.
     */
    @Headers("Accept: application/json", "Accept-Encoding: identity")
    @POST("self-service-shop/v1/isp/geocoders")
    suspend fun getGeoCoders(
        @Body request: GeoCoderRequestDto,
    ): NetworkResponse<GeoCoderResponseDto, CommonApiError>

    /**
     * Retrieves the customer's account address information.
     *
     * @param request Request data used to fetch the account address.
     *
     * @return A [AddressesResponseDto] containing the customer's account address data,
     * or an error response if the request fails.
     */
    @Headers("Accept: application/json", "Accept-Encoding: identity")
    @POST("self-service-shop/v1/profiles/get-addresses")
    suspend fun getAddresses(
        @Body request: ProfileRequestDto,
    ): NetworkResponse<AddressesResponseDto, CommonApiError>

    /**
     * Updates the user's account address with the new address.
     *
     * @param request The request containing the new account address.
     * @return NetworkResponse with AddressesResponseDto on success, or CommonApiError on failure.
     */
    @Headers("Accept: application/json", "Accept-Encoding: identity")
    @POST("self-service-shop/v1/profiles/update-addresses")
    suspend fun updateProfileAddress(
        @Body request: UpdateAddressRequestDto,
    ): NetworkResponse<AddressesResponseDto, CommonApiError>

    /**
     * Updates the user's shipping/delivery address with the new address.
     *
     * @param request The request containing the new shipping address.
     * @return NetworkResponse with AddressesResponseDto on success, or CommonApiError on failure.
     */
    @Headers("Accept: application/json", "Accept-Encoding: identity")
    @POST("self-service-shop/v1/profiles/update-addresses")
    suspend fun updateShippingAddress(
        @Body request: UpdateShippingAddressRequestDto,
    ): NetworkResponse<AddressesResponseDto, CommonApiError>
}
