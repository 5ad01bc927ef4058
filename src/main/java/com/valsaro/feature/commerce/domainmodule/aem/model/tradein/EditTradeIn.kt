/*
 * Groups the text labels for a trade-in editing screen and two of its alert dialogs into one value
 * that can be deserialized and handed to Compose UI.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.tradein

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class EditTradeIn(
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
    val noDeviceDetailsAlertContinueButton: String,
)
