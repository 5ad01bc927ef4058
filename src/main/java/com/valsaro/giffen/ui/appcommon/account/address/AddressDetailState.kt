/*
 * Holds the state of an address form: each street, city, state and ZIP field is paired with its
 * own validator, alongside suggested addresses and the chosen one.
 */
package com.valsaro.giffen.ui.appcommon.account.address

import com.valsaro.giffen.core.address.dto.SuggestedAddress
import com.valsaro.giffen.ui.appcomponent.TextFieldState
import com.valsaro.giffen.util.validateAddressName
import com.valsaro.giffen.util.validateName
import com.valsaro.giffen.util.validateZipCode

/**
 * selectedAddressIndex starts at -1, which is not a valid index into suggestedAddresses. copy()
 * shares the same mutable list unless a new one is passed.
 */
data class AddressDetailState(
    var address: TextFieldState = TextFieldState(validator = ::validateAddressName),
    var address2: TextFieldState = TextFieldState(validator = ::validateAddressName),
    var city: TextFieldState = TextFieldState(validator = ::validateName),
    var state: TextFieldState = TextFieldState(validator = ::validateName),
    var zipCode: TextFieldState = TextFieldState(validator = ::validateZipCode),
    var zipCodeExtension: String? = null,
    var suggestedAddresses: MutableList<SuggestedAddress> = mutableListOf(),
    var suggestedAddressExpanded: Boolean = false,
    var selectedAddressIndex: Int = -1
)
