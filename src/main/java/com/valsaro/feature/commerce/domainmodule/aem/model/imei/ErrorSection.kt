/*
 * Groups nine labels and one deeplink string into one value that kotlinx.serialization can decode
 * and that Compose treats as stable.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.imei

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * No field has a default or is nullable, so decoding fails if any key is missing.
 */
@Serializable
@Immutable
data class ErrorSection(
    val invalidIMEIDigitsLabel: String,
    val invalidIMEILabel: String,
    val deviceNotSupportedLabel: String,
    val failedCompatibilityLabel: String,
    val shopPhonesButtonLabel: String,
    val phoneLockedLabel: String,
    val checkNumberFailedLabel: String,
    val contactCurrentCarrierLabel: String,
    val shopNewPhoneButtonLabel: String,
    val shopPhoneDeeplink: String
)
