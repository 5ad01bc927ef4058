package com.valsaro.feature.commerce.datamodule.aem.dto.tradein

import kotlinx.serialization.Serializable

/**
 * Every property is non-null with no default, so decoding fails if the payload omits any label or
 * sends it as null; adding a field requires every source to supply it.
 */
@Serializable
data class EditTradeInDto(
    val pageTitleLabel: String,
    val headingLabel: String,
    val descriptionLabel: String,
    val deviceNameSizeLabel: String,
    val namePhoneNumberLabel: String,
    val continueButtonLabel: String,
    val verifyButtonLabel: String,
    val removeButtonLabel: String,
    val differentDeviceLabel: String,
    val promoValueLabel: String,
    val removeTradeInAlertTitle: String,
    val removeTradeInAlertDescription: String,
    val removeTradeInAlertContinueButton: String,
    val removeTradeInAlertCancelButton: String,
    val noDeviceDetailsAlertTitle: String,
    val noDeviceDetailsAlertDescription: String,
    val noDeviceDetailsAlertContinueButton: String
)
