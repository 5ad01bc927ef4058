package com.valsaro.feature.commerce.datamodule.aem.dto.tradein

import com.valsaro.feature.commerce.domainmodule.aem.model.tradein.AddTradeInDeviceScreenContent

/**
 * Copies each field unchanged under the same name. Named arguments keep labels of the same type
 * from being swapped if the model's parameter order changes.
 */
fun AddTradeInDeviceScreenDto.toModel(): AddTradeInDeviceScreenContent {
    return AddTradeInDeviceScreenContent(
        addDevice = addDevice,
        addYourDeviceDetails = addYourDeviceDetails,
        addDeviceDescription = addDeviceDescription,
        imeiTextFieldPlaceholder = imeiTextFieldPlaceholder,
        howToFindYourImei = howToFindYourImei,
        howToFindYourImeiDescription = howToFindYourImeiDescription,
        continueText = continueText,
        helpMeFindMyImei = helpMeFindMyImei,
        imeiTextFieldErrorMessage = imeiTextFieldErrorMessage,
        deviceInEligibleMessage = deviceInEligibleMessage,
        deviceInEligiblePrimaryButtonLabel = deviceInEligiblePrimaryButtonLabel,
        deviceInEligibleSecondaryButtonLabel = deviceInEligibleSecondaryButtonLabel,
        currentStepsLabel = currentStepsLabel,
        stepsTitleLabel = stepsTitleLabel,
        invalidDeviceDetailImeiErrorMessage = invalidDeviceDetailImeiErrorMessage,
    )
}
