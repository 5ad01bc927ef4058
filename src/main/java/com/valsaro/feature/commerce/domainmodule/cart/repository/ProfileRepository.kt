/*
 * Declares suspend operations on a customer profile keyed by profileId, and each of them except
 * clearCachedProfileData returns a DataResult with ApiError. The address updates also take an
 * extCartId and a list of line ids, and they return a ProfileAddress list.
 */
package com.valsaro.feature.commerce.domainmodule.cart.repository

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.Geocoders
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.Profile
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.UpdateAddressRequest

interface ProfileRepository {

    suspend fun getCustomerProfile(profileId: String): DataResult<Profile, ApiError>

    suspend fun updateCustomerProfile(profileId: String): DataResult<Profile, ApiError>

    suspend fun getGeoCoders(query: String): DataResult<List<Geocoders>, ApiError>

    /**
     * lineId holds a list of ids despite its singular name.
     */
    suspend fun updateShippingAddress(
        profileId: String,
        extCartId: String,
        lineId: List<String>,
        updateAddressRequest: UpdateAddressRequest
    ): DataResult<List<ProfileAddress>, ApiError>

    /**
     * Both requests share one type, so swapping the PPU and E911 arguments still compiles.
     */
    suspend fun updatePPUAndE911Address(
        profileId: String,
        extCartId: String,
        lineId: List<String>,
        updatePPUAddressRequest: UpdateAddressRequest,
        updateE911AddressRequest: UpdateAddressRequest
    ): DataResult<List<ProfileAddress>, ApiError>

    suspend fun getAddresses(
        profileId: String
    ): DataResult<List<ProfileAddress>, ApiError>

    suspend fun clearCachedProfileData()
}
