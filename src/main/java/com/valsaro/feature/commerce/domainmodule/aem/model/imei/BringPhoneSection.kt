/*
 * Holds the eight text labels and error messages for the bring-your-number section, which
 * kotlinx.serialization decodes as one object.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.imei

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class BringPhoneSection(
    val bringYourNumberLabel: String,
    val bringNumberInstructionsLabel: String,
    val phoneNumberPlaceholderText: String,
    val checkNumberButtonLabel: String,
    val addToCartButtonLabel: String,
    val phoneNumberActiveLabel: String,
    val transferIneligibleError: String,
    val cannotTransferErrorMessage: String,
)
