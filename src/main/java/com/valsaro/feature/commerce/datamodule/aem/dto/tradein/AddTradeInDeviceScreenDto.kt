package com.valsaro.feature.commerce.datamodule.aem.dto.tradein

import kotlinx.serialization.Serializable
import com.valsaro.feature.commerce.domainmodule.aem.model.tradein.AddTradeInDeviceScreenContent

/**
 * Content transfer objects for add trade in device screen
 */
@Serializable
data class AddTradeInDeviceScreenDto(
    val addDevice: String,

    val addYourDeviceDetails: String,

    val addDeviceDescription: String,

    val imeiTextFieldPlaceholder: String,

    val howToFindYourImei: String,

    val howToFindYourImeiDescription: String,

    val continueText: String,

    val helpMeFindMyImei: String,

    val imeiTextFieldErrorMessage: String,

    val deviceInEligibleMessage: String,

    val deviceInEligiblePrimaryButtonLabel: String,

    val deviceInEligibleSecondaryButtonLabel: String,

    val currentStepsLabel: String,

    val stepsTitleLabel: String,

    val invalidDeviceDetailImeiErrorMessage: String,
)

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
