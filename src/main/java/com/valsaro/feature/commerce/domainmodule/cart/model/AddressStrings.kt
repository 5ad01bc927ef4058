/*
 * Holds the display text for a primary-place-of-use address form, covering headers, field labels,
 * validation errors, E911 toggle and confirmation copy, privacy notice link text, step-indicator
 * fragments and the continue button. Each value is an English default, and the US state options
 * come from getUsStateAbbreviations. As a data class, copy can swap out single strings while the
 * rest keep their defaults.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model

import com.valsaro.feature.commerce.presentationmodule.components.getUsStateAbbreviations
import kotlinx.collections.immutable.ImmutableList

/**
 * Because every parameter has a default, AddressStrings() builds a complete set of copy. The
 * stateList default is evaluated again for each construction that omits it, so
 * getUsStateAbbreviations runs per instance. Fragments such as of, step, dot, learnMoreAbtAddress
 * and privacyNoticeLabel are kept apart so callers can join them with other text.
 * learnMoreAbtAddress keeps its leading and trailing spaces for that joining.
 */
data class AddressStrings(
    val eSimHheader: String = "Address",
    val pSimHeader: String = "Address",
    val contenStrings: String = "Add an primary place of use address",
    val description: String = "This is the address where this device will be used the most. This information is used for tax purposes.",
    val address: String = "Address",
    val addressError: String = "Enter a valid address",
    val extraAddress: String = "Apt./Suite (Optional)",
    val city: String = "City",
    val cityError: String = "Enter a valid city",
    val state: String = "State",
    val stateList: ImmutableList<String> = getUsStateAbbreviations(),
    val stateError: String = "Enter a state",
    val zipCode: String = "ZIP Code",
    val zipCodeError: String = "Enter a valid ZIP code",
    val switchString: String = "Use this address for E911 address",
    val setAsDefaultToggleText : String = "Use this same address for E911",
    val useThisAddressString: String = "Use this address",
    val addressHeading: String = "Use this address as my E911 address",
    val learnMoreAbtAddress: String = " Learn more about how we use information in our ",
    val privacyNoticeLabel: String = "Privacy Notice",
    val description2 : String = "This is the location where you use your device most often. This address will also be used for emergency services if you dial 911 while using Wi-Fi calling.",
    val of :String="of",
    val step: String= "Step",
    val dot: String = ".",
    val confirmAddressHeader: String="Confirm the address where this phone will be used",
    val confirmAddressToggleMsg :String ="The address you choose for E911 is automatically sent to emergency services if you dial 911 while using wi-fi calling on this device.",
    val addressConfirmationMsg : String = "Certain Contoso services, such as Wi-Fi calling and DIGITS, require that you provide us with the primary street address at which the service will be used (\u201cYour E911 Registered Address\u201d). If you call 911 using a Contoso service we may, if necessary, transmit Your E911 Registered Address to the 911 Communications Center, who may use it to help emergency responders locate you, but you may need to provide your contact information and current location. You agree to update Your E911 Registered Address if you plan on using a Contoso service that requires an E911 Registered Address at a different location. You can update Your E911 Registered Address by accessing your\u00a0contoso.example\u00a0account or by contacting Contoso Customer Care.",

    val continueButton: String="Continue"
)
