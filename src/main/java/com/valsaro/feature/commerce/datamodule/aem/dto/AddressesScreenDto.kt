package com.valsaro.feature.commerce.datamodule.aem.dto

/**
 * Copies every DTO field into the model by name without transformation, so error and placeholder
 * text reach the screen exactly as received. Named arguments keep this correct if the model's
 * parameter order changes.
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
