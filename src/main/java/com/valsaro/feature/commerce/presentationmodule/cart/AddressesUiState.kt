/*
 * Holds the screen state for editing a main address and a separate E911 address, each with
 * address, city, state and zip fields that carry their own validation state. It also holds
 * geocoder suggestion lists, their expansion flags, loading and error info, and the loaded screen
 * content. Two derived flags read the field error states to report whether either address form is
 * invalid.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.feature.commerce.datamodule.aem.dto.AddressesScreen
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.Geocoders

/**
 * Text fields start as empty strings without validation, and setAsDefault starts true, so a new
 * instance reports hasE911Error as false.
 */
data class AddressesUiState(
    var isLoading: Boolean = false,
    val isUpdateAddressSuccess: Boolean = false,
    val address: NonEmptyFieldUiState = NonEmptyFieldUiState.withoutValidation(""),
    val addressE911: NonEmptyFieldUiState = NonEmptyFieldUiState.withoutValidation(""),
    val extraAddress: String = "",
    val extraAddressE911: String = "",
    val city: NonEmptyFieldUiState = NonEmptyFieldUiState.withoutValidation(""),
    val cityE911: NonEmptyFieldUiState = NonEmptyFieldUiState.withoutValidation(""),
    val state: StateUiState = StateUiState.invalidState(),
    val stateE911: StateUiState = StateUiState.invalidState(),
    val zipCode: ZipCodeUiState = ZipCodeUiState.withoutValidation(newValue = ""),
    val zipCodeE911: ZipCodeUiState = ZipCodeUiState.withoutValidation(newValue = ""),
    val setAsDefault: Boolean = true,
    val error: ApplicationGlobalError? = null,
    val lineId: String? = "",
    val extCartId: String? = "",
    val profileId: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val geocodersList: List<Geocoders> = mutableListOf(),
    val geocodersE911List: List<Geocoders> = mutableListOf(),
    val suggestedAddressExpanded: Boolean = false,
    val suggestedE911AddressExpanded: Boolean = false,
    val addressesScreenAemContent: AddressesScreen? = null,
) {
    /**
     * True only if one of the four main fields has an Invalid errorState; any other error state
     * counts as valid, and extraAddress, a plain String, is never checked.
     */
    val hasError: Boolean
        get() =
            listOf(
                address,
                city,
                state,
                zipCode,
            ).any { it.errorState is FieldErrorState.Invalid }

    // The E911 address is only validated when it differs from the default address
    val hasE911Error: Boolean
        get() =
            setAsDefault.not() &&
                listOf(
                    addressE911,
                    cityE911,
                    stateE911,
                    zipCodeE911,
                ).any { it.errorState is FieldErrorState.Invalid }
}
