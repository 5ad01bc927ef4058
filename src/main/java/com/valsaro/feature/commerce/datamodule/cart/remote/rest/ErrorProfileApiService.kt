/*
 * Offers a ProfileApiService that never touches the network, so code built on that interface still
 * gets a well-formed failure from each call. Every method ignores its request argument and builds
 * a fresh CommonApiError whose status text is "502". It wraps that error in
 * NetworkResponse.ApiError with the numeric code 502, so the string status and the int code always
 * agree. Only the message varies: the profile get and update calls leave it empty, while the
 * geocoder and address calls carry a server-error sentence.
 */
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

/**
 * [ProfileApiService] that answers every call with a 502 API error.
 */
internal class ErrorProfileApiService : ProfileApiService {
    /**
     * Callers reading message get an empty string here, so any text shown for this failure has to
     * come from the status or the code.
     */
    override suspend fun getProfile(request: ProfileRequestDto): NetworkResponse<ProfileResponseDto, CommonApiError> {
        // Fail safe
        val commonApiError =
            CommonApiError(
                status = "502",
                message = "",
            )
        return NetworkResponse.ApiError(
            body = commonApiError,
            code = 502,
        )
    }

    /**
     * Builds the error inline rather than through a local, but the result matches getProfile:
     * status "502", an empty message and code 502.
     */
    override suspend fun updateProfile(request: ProfileRequestDto): NetworkResponse<ProfileResponseDto, CommonApiError> {
        // Fail safe
        return NetworkResponse.ApiError(
            body =
                CommonApiError(
                    status = "502",
                    message = "",
                ),
            code = 502,
        )
    }

    /**
     * From here on, each method returns the same non-empty server-error message.
     */
    override suspend fun getGeoCoders(request: GeoCoderRequestDto): NetworkResponse<GeoCoderResponseDto, CommonApiError> {
        // Fail safe
        val commonApiError =
            CommonApiError(
                status = "502",
                message = "Serverside error. Server can't process your request.",
            )
        return NetworkResponse.ApiError(
            body = commonApiError,
            code = 502,
        )
    }

    override suspend fun getAddresses(request: ProfileRequestDto): NetworkResponse<AddressesResponseDto, CommonApiError> {
        // Fail safe
        val commonApiError =
            CommonApiError(
                status = "502",
                message = "Serverside error. Server can't process your request.",
            )
        return NetworkResponse.ApiError(
            body = commonApiError,
            code = 502,
        )
    }

    override suspend fun updateProfileAddress(
        updateAddressRequestDto: UpdateAddressRequestDto,
    ): NetworkResponse<AddressesResponseDto, CommonApiError> {
        // Fail safe
        val commonApiError =
            CommonApiError(
                status = "502",
                message = "Serverside error. Server can't process your request.",
            )
        return NetworkResponse.ApiError(
            body = commonApiError,
            code = 502,
        )
    }

    /**
     * Returns the same AddressesResponseDto type as updateProfileAddress, so both address updates
     * fail with an identical error shape.
     */
    override suspend fun updateShippingAddress(
        updateAddressRequestDto: UpdateShippingAddressRequestDto,
    ): NetworkResponse<AddressesResponseDto, CommonApiError> {
        // Fail safe
        val commonApiError =
            CommonApiError(
                status = "502",
                message = "Serverside error. Server can't process your request.",
            )
        return NetworkResponse.ApiError(
            body = commonApiError,
            code = 502,
        )
    }
}
