/*
 * Holds the text of a trade-in editing screen and its two alerts, decoded by kotlinx.serialization
 * into EditTradeInDto. toModel then copies it into the domain EditTradeIn, so data moves in one
 * direction: JSON, then DTO, then model.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.tradein

import com.valsaro.feature.commerce.domainmodule.aem.model.tradein.EditTradeIn
import kotlinx.serialization.Serializable

/**
 * Passes each of the seventeen strings unchanged to the EditTradeIn parameter of the same name.
 * Named arguments keep every value matched to the right parameter even if either constructor's
 * order changes.
 */
fun EditTradeInDto.toModel() = EditTradeIn(
    pageTitleLabel = pageTitleLabel,
    headingLabel = headingLabel,
    descriptionLabel = descriptionLabel,
    deviceNameSizeLabel = deviceNameSizeLabel,
    namePhoneNumberLabel = namePhoneNumberLabel,
    continueButtonLabel = continueButtonLabel,
    verifyButtonLabel = verifyButtonLabel,
    removeButtonLabel = removeButtonLabel,
    differentDeviceLabel = differentDeviceLabel,
    promoValueLabel = promoValueLabel,
    removeTradeInAlertTitle = removeTradeInAlertTitle,
    removeTradeInAlertDescription = removeTradeInAlertDescription,
    removeTradeInAlertContinueButton = removeTradeInAlertContinueButton,
    removeTradeInAlertCancelButton = removeTradeInAlertCancelButton,
    noDeviceDetailsAlertTitle = noDeviceDetailsAlertTitle,
    noDeviceDetailsAlertDescription = noDeviceDetailsAlertDescription,
    noDeviceDetailsAlertContinueButton = noDeviceDetailsAlertContinueButton
)

/**
 * Every property is a non-null String with no default, so decoding fails if any key is missing or
 * null.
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
