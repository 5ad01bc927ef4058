/*
 * Carries the display text for a trade-in device entry screen, including IMEI help, error and
 * ineligible-device wording, as one immutable serializable value.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.tradein

import kotlinx.serialization.Serializable

/**
 * No property has a default value, so kotlinx.serialization treats every field as required and
 * decoding fails if any one is missing from the input.
 */
@Serializable
data class AddTradeInDeviceScreenContent(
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
    val stepsTitleLabel: String,
    val currentStepsLabel: String,
    val invalidDeviceDetailImeiErrorMessage: String
)
