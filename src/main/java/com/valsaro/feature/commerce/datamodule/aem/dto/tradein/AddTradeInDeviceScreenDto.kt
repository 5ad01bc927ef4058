package com.valsaro.feature.commerce.datamodule.aem.dto.tradein

import kotlinx.serialization.Serializable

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
