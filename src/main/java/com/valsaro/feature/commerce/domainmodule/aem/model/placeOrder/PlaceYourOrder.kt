/*
 * Bundles screen text labels and two nested flow objects into one value that kotlinx serialization
 * can encode or decode and that Compose treats as stable.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.placeOrder

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails unless the input supplies every field, including
 * both nested flows.
 */
@Serializable
@Immutable
data class PlaceYourOrder(
    val pageTitleLabel: String,
    val submitButtonLabel: String,
    val paymentAlertTitle: String,
    val paymentAlertMessage: String,
    val paymentAlertActionButtonTitle: String,
    val stepsTitleLabel: String,
    val addPaymentCardLabel: String,
    val addPaymentMethodLabel: String,
    val currentStepsLabel: String,
    var selectPaymentMethodLabel: String,
    var creditOrDebitCardLabel: String,
    val upgradeFlow: UpgradeFlow,
    val addALineFlow: AddALineFlow,
)
