/*
 * Holds one immutable snapshot of the edit-shipping-address form, covering field values, loading
 * flags, server and global errors, and geocoder suggestions. The derived hasError flag combines
 * the fields' validation results into a single answer.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.feature.commerce.domainmodule.aem.model.editShippingAddress.EditShippingAddressContent
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.Geocoders
import com.valsaro.feature.commerce.domainmodule.checkout.model.addressvalidation.ValidatedAddress
import com.valsaro.feature.commerce.presentationmodule.components.TextFieldState
import com.valsaro.giffen.util.validateAddressName

/**
 * As a data class, its defaults describe an empty form, and changes produce new instances through
 * copy.
 */
data class EditAddressUiState(
    val isLoading: Boolean = false,
    val editAddressAemContent: EditShippingAddressContent? = null,
    val firstName: NonEmptyFieldUiState = NonEmptyFieldUiState.withoutValidation(""),
    val lastName: NonEmptyFieldUiState = NonEmptyFieldUiState.withoutValidation(""),
    val address: TextFieldState = TextFieldState(validator = ::validateAddressName),
    val extraAddress: String = "",
    val notes: String = "",
    val validatedAddress: ValidatedAddress? = null,
    val city: NonEmptyFieldUiState = NonEmptyFieldUiState.withoutValidation(""),
    val state: StateUiState = StateUiState.invalidState(),
    val zipCode: ZipCodeUiState = ZipCodeUiState.withoutValidation(newValue = ""),
    val serverResponseErrorMessage: ServerErrorMessage? = null,
    val error: ApplicationGlobalError? = null,
    val suggestedAddressExpanded: Boolean = false,
    val geoCodersList: List<Geocoders> = arrayListOf(),
    val isAddressLoading: Boolean = false,
    val selectedAddressDetails: Geocoders? = null,
    val addressListState: AddressListState? = null,
    val showBanner: Boolean = false
) {

    /**
     * Recomputed on every read from the current field values; nothing is cached.
     */
    val hasError: Boolean
        get() {
            // Only these five fields are collected here; the address field is a TextFieldState and
            // is checked separately below.
            val uiStateList = listOf(
                firstName, lastName, city, state, zipCode
            )
            // True if any listed field is Invalid, if the address error message is non-blank, or
            // if showBanner is set. A null message counts as empty, so a null or whitespace-only
            // address error alone gives false.
            return uiStateList.any { it.errorState is FieldErrorState.Invalid } ||
                    (address.errorMsg.orEmpty().isNotBlank() || showBanner)
        }
}
