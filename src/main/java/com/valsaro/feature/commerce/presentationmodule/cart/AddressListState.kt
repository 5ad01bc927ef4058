/*
 * Holds the mutable state of an address field: its text validated by validateAddressName, geocoder
 * suggestions, whether the suggestion list is expanded, and the chosen suggestion.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.feature.commerce.domainmodule.cart.model.profile.Geocoders
import com.valsaro.feature.commerce.presentationmodule.components.TextFieldState
import com.valsaro.giffen.util.validateAddressName

/**
 * selectedAddressIndex starts at -1, which is not a valid index into any list, so nothing is
 * selected at first.
 */
data class AddressListState(
    var addressState: TextFieldState = TextFieldState(validator = ::validateAddressName),
    var suggestedAddresses: MutableList<Geocoders> = mutableListOf(),
    var suggestedAddressExpanded: Boolean = false,
    var selectedAddressIndex: Int = -1
)
