/*
 * Mutable state for the address screen, holding header text, profile and business data, a contact
 * address state, nullable shipping and e911 address states and button settings.
 */
package com.valsaro.giffen.ui.appcommon.account.address

import com.valsaro.giffen.core.giffen.networkpassport.eligibility.model.BusinessInfo
import com.valsaro.giffen.core.profile.dto.ProfileInfo

/**
 * With no arguments this gives empty strings, null profile, business and submitError, a new
 * AddressDetailState for each address, and every Boolean true except isAddressEntry.
 */
data class AddressInfoViewState (
    var header: String = "",
    var profileInfo: ProfileInfo? = null,
    var businessInfo: BusinessInfo? = null,
    var addressHeader: String = "",
    var isAddressEntry: Boolean = false,
    var contactAddressState: AddressDetailState = AddressDetailState(),
    var shippingAddressState: AddressDetailState? = AddressDetailState(),
    var e911AddressState: AddressDetailState? = AddressDetailState(),
    var useContactAsShipping: Boolean = true,
    var useContactAsE911: Boolean = true,
    var enableContinueButton: Boolean = true,
    var ctaButtonText: String = "",
    var submitError: String? = null
)
