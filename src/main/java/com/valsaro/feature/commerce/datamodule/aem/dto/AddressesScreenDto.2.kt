package com.valsaro.feature.commerce.datamodule.aem.dto

import kotlinx.serialization.Serializable

/**
 * Every property is non-nullable and has no default, so kotlinx.serialization fails decoding when
 * any of these keys is absent from the payload; adding a field makes it required unless it gets a
 * default.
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
