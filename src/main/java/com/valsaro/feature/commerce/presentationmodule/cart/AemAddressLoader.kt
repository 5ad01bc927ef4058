/*
 * Applies the three results of loading the add-address screen in a fixed order: AEM screen
 * content, then customer profile, then profile address. A failed screen result throws
 * DataException before the other two are looked at. A successful screen result stores the content
 * and clears any retry action. Profile and address failures each go to handleError with their own
 * reload action. Their successes store customer fields and prefill the geocoder search.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.datamodule.aem.dto.AddressesScreen
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.Profile
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress
import kotlinx.coroutines.flow.update

internal suspend fun AddressesViewModel.loadAemAddressResults(
    screenResult: DataResult<AddressesScreen, out ApiError>,
    profileResult: DataResult<Profile, out ApiError>,
    addressResult: DataResult<ProfileAddress, out ApiError>,
) {
    // If this throws, the profile and address results are never processed and this function does
    // not clear isLoading.
    when (screenResult) {
        is DataResult.Error -> throw DataException(screenResult)
        is DataResult.Success -> mutableUiState.update { it.copy(retryAction = null, aemContent = screenResult.data) }
    }
    when (profileResult) {
        is DataResult.Error -> handleError(
            errorResult = profileResult,
            action = ReloadAemContentFromErrorAction(this),
        )
        is DataResult.Success -> {
            TmoLog.d("aal", "CustomerProfile" + profileResult.data.profileId)
            lastAddressQuery = profileResult.data.profileId
            lastCityQuery = profileResult.data.firstName
            lastE911Query = profileResult.data.lastName

            mutableUiState.update {
                it.copy(
                    customerFirstName = profileResult.data.firstName,
                    customerLastName = profileResult.data.lastName,
                    customerProfileId = profileResult.data.profileId
                )
            }
        }
    }

    // This runs even when the profile result failed, so a profile error does not stop address
    // handling.
    when (addressResult) {
        is DataResult.Error -> handleError(
            errorResult = addressResult,
            action = ReloadAemContentFromAddressErrorAction(this),
        )
        is DataResult.Success -> {
            TmoLog.e("aal", "get Address success response: " + addressResult.data)
            // Builds "address1, city, state zip", for example "1 Main St, Springfield, IL 62701",
            // which then seeds the geocoder search.
            val autoPopulatedAddress =
                addressResult.data.address1 +
                        ", " +
                        addressResult.data.city +
                        ", " +
                        addressResult.data.state +
                        " " +
                        addressResult.data.zipCode
            prefillGeoCoderAddress(autoPopulatedAddress)
            // Only this success path sets isLoading to false; neither error branch in this
            // function changes it.
            mutableUiState.update {
                it.copy(
                    isLoading = false
                )
            }
        }
    }
}
