/*
 * Holds the address-entry screen text and maps it to the AddressesScreen model by copying all 21
 * labels one to one. Decoding and mapping share no state, so toModel can run on any decoded
 * instance.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto

import kotlinx.serialization.Serializable

/**
 * Each argument takes the DTO property of the same name, with no trimming or fallback. The labels
 * cover the eSim and pSim headers, the input placeholders with their paired error texts, and the
 * invalidAddress and invalidAddressPO messages, all of which reach the model unchanged.
 */
fun AddressesScreenDto.toModel(): AddressesScreen {
    val addressesScreen =
        AddressesScreen(
            eSimHeaderLabel = eSimHeaderLabel,
            pSimHeaderLabel = pSimHeaderLabel,
            confirmAddressHeaderLabel = confirmAddressHeaderLabel,
            descriptionLabel = descriptionLabel,
            addressPlaceHolderLabel = addressPlaceHolderLabel,
            addressErrorLabel = addressErrorLabel,
            extraAddressPlaceHolderLabel = extraAddressPlaceHolderLabel,
            cityPlaceHolderLabel = cityPlaceHolderLabel,
            cityErrorLabel = cityErrorLabel,
            statePlaceHolderLabel = statePlaceHolderLabel,
            stateErrorLabel = stateErrorLabel,
            zipCodePlaceHolderLabel = zipCodePlaceHolderLabel,
            zipCodeErrorLabel = zipCodeErrorLabel,
            setAsDefaultToggleTextLabel = setAsDefaultToggleTextLabel,
            useThisAddressLabel = useThisAddressLabel,
            learnMoreAbtAddressLabel = learnMoreAbtAddressLabel,
            e911descriptionLabel = e911descriptionLabel,
            addressConfirmationMsgLabel = addressConfirmationMsgLabel,
            continueButtonLabel = continueButtonLabel,
            invalidAddress = invalidAddress,
            invalidAddressPO = invalidAddressPO

        )
    return addressesScreen
}

/**
 * Each of the 21 properties is a required non-null String with no default. If any key is absent,
 * kotlinx.serialization fails the whole decode instead of leaving a blank label.
 */
@Serializable
data class AddressesScreenDto(
    val eSimHeaderLabel: String,
    val pSimHeaderLabel: String,
    val confirmAddressHeaderLabel: String,
    val descriptionLabel: String,
    val addressPlaceHolderLabel: String,
    val addressErrorLabel: String,
    val extraAddressPlaceHolderLabel: String,
    val cityPlaceHolderLabel: String,
    val cityErrorLabel: String,
    val statePlaceHolderLabel: String,
    val stateErrorLabel: String,
    val zipCodePlaceHolderLabel: String,
    val zipCodeErrorLabel: String,
    val setAsDefaultToggleTextLabel: String,
    val useThisAddressLabel: String,
    val learnMoreAbtAddressLabel: String,
    val e911descriptionLabel: String,
    val addressConfirmationMsgLabel: String,
    val continueButtonLabel: String,
    val invalidAddress: String,
    val invalidAddressPO: String
)
