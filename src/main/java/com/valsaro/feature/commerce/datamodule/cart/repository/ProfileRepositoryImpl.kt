/*
 * Implements the profile repository by building request DTOs from the inputs, calling
 * ProfileApiService and turning each response into a DataResult of domain models. The customer
 * profile is read from local storage under one fixed key before the API is tried, and
 * clearCachedProfileData deletes that same entry. Address updates copy each UpdateAddressRequest
 * field by field into an UpdateAddressDto before wrapping them in a single request.
 */
package com.valsaro.feature.commerce.datamodule.cart.repository

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.datarepository.datastore.LocalStorage
import com.valsaro.feature.commerce.datamodule.network.mapToDataResult
import com.valsaro.feature.commerce.datamodule.network.toDataResult
import com.valsaro.feature.commerce.datamodule.cart.dto.profile.AddressesResponseDto
import com.valsaro.feature.commerce.datamodule.cart.dto.profile.request.GeoCoderRequestDto
import com.valsaro.feature.commerce.datamodule.cart.dto.profile.request.ProfileRequestDto
import com.valsaro.feature.commerce.datamodule.cart.dto.profile.request.UpdateAddressDto
import com.valsaro.feature.commerce.datamodule.cart.dto.profile.request.UpdateAddressRequestDto
import com.valsaro.feature.commerce.datamodule.cart.dto.profile.request.UpdateShippingAddressRequestDto
import com.valsaro.feature.commerce.datamodule.cart.dto.profile.toModel
import com.valsaro.feature.commerce.datamodule.cart.remote.rest.ProfileApiService
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.Geocoders
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.Profile
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.UpdateAddressRequest
import com.valsaro.feature.commerce.domainmodule.cart.repository.ProfileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProfileRepositoryImpl(
    private val profileApiService: ProfileApiService,
    internal val localStorage: LocalStorage
) : ProfileRepository {

    /**
     * getCustomerProfile reads and clearCachedProfileData deletes the same entry through this key,
     * so changing it changes both.
     */
    internal val cacheKey = "PROFILE"

    /**
     * The delete runs on the IO dispatcher; once it finishes, the next getCustomerProfile call
     * misses the cache and goes to the API.
     */
    override suspend fun clearCachedProfileData() {
        withContext(Dispatchers.IO) {
            localStorage.deleteEntityByName(cacheKey)
        }
    }

    override suspend fun getAddresses(profileId: String): DataResult<List<ProfileAddress>, ApiError> {
        val request = ProfileRequestDto(profileId)
        // On success each address DTO is mapped to a ProfileAddress, so an empty addresses list
        // gives a Success holding an empty list.
        return profileApiService.getAddresses(request).toDataResult<AddressesResponseDto, List<ProfileAddress>, CommonApiError> { response ->
            response.addresses.map { it.toModel() }
        }
    }

    // Cached profile first, otherwise fetched from the API
    override suspend fun getCustomerProfile(profileId: String): DataResult<Profile, ApiError> =
        localStorage.getEntityByName<Profile>(cacheKey)?.let {
            // On a cache hit no network call is made, and because the key does not include
            // profileId, the stored Profile is returned whatever id is passed.
            DataResult.Success(data = it)
        } ?: kotlin.run {
            val request = ProfileRequestDto(profileId)
            // On a cache miss the response is passed to mapToDataResult together with two
            // closures, the first of which receives this repository.
            mapToDataResult(
                profileApiService.getProfile(request),
                ProfileRepositoryImplGetCustomerProfileClosure3x1(this),
                ProfileRepositoryImplGetCustomerProfileClosure3x2
            )
        }

    /**
     * The raw query string is wrapped in a GeoCoderRequestDto with no trimming or other changes.
     */
    override suspend fun getGeoCoders(query: String): DataResult<List<Geocoders>, ApiError> =
        profileApiService.getGeoCoders(GeoCoderRequestDto(query)).toDataResult(ProfileRepositoryImplGetGeoCodersClosure2)

    /**
     * This method does not touch localStorage itself, so a Profile cached earlier is still what
     * getCustomerProfile returns until clearCachedProfileData is called.
     */
    override suspend fun updateCustomerProfile(profileId: String): DataResult<Profile, ApiError> {
        val request = ProfileRequestDto(profileId)
        return profileApiService.updateProfile(request).toDataResult(ProfileRepositoryImplUpdateCustomerProfileClosure2)
    }

    override suspend fun updatePPUAndE911Address(
        profileId: String, extCartId: String, lineId: List<String>,
        updatePPUAddressRequest: UpdateAddressRequest,
        updateE911AddressRequest: UpdateAddressRequest,
    ): DataResult<List<ProfileAddress>, ApiError> {
        // The fields are passed by position, so their order must match the UpdateAddressDto
        // constructor; reordering either side would silently swap same-typed strings such as city
        // and state.
        val ppuAddressRequestDto =
            with(updatePPUAddressRequest) {
                UpdateAddressDto(
                    city, state, address1, address2, zipCode,
                    notes, country, firstName, lastName, middleName
                )
            }
        val e911AddressRequestDto =
            with(updateE911AddressRequest) {
                UpdateAddressDto(
                    city, state, address1, address2, zipCode,
                    notes, country, firstName, lastName, middleName
                )
            }
        // The E911 DTO goes before the PPU DTO here, the reverse of the method's parameter order,
        // to match the position order of UpdateAddressRequestDto.
        val request = UpdateAddressRequestDto(
            extCartId, profileId, lineId, e911AddressRequestDto, ppuAddressRequestDto
        )
        return profileApiService.updateProfileAddress(request)
            .toDataResult(ProfileRepositoryImplUpdatePPUAndE911AddressClosure2)
    }

    override suspend fun updateShippingAddress(
        profileId: String, extCartId: String, lineId: List<String>,
        updateAddressRequest: UpdateAddressRequest,
    ): DataResult<List<ProfileAddress>, ApiError> {
        val shippingAddressDto =
            with(updateAddressRequest) {
                UpdateAddressDto(
                    city, state, address1, address2, zipCode,
                    notes, country, firstName, lastName, middleName
                )
            }
        // This is the same positional mapping as the PPU/E911 update, but it carries only one
        // address and is sent to updateShippingAddress.
        val request =
            UpdateShippingAddressRequestDto(extCartId, profileId, lineId, shippingAddressDto)
        return profileApiService.updateShippingAddress(request)
            .toDataResult(ProfileRepositoryImplUpdateShippingAddressClosure2)
    }

}
