package com.valsaro.feature.commerce.datamodule.aem.dto

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * Text labels shown on the address entry and confirmation screens.
 */
@Immutable
@Serializable
data class AddressesScreen(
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
