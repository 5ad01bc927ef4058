/*
 * Holds content for a primary-line screen as a serializable value: twelve text strings plus a
 * nested privacy notice term, decoded together by kotlinx.serialization.
 */
package com.valsaro.giffen.core.aem.model.switch_.lines

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails unless every key is present. The explicit serial
 * name, not the Kotlin class path with "switch_", is the name used in encoded data.
 */
@Serializable
@SerialName("com.valsaro.giffen.core.aem.model.switch.lines.PrimaryLineInfoAEMContent")
@StabilityInferred(parameters = 1)
data class PrimaryLineInfoAEMContent(
    val header: String,
    val subTitle: String,
    val portInIntentQuestion: String,
    val portIntentError: String,
    val yesPortIn: String,
    val noPortIn: String,
    val phoneNumberQuestion: String,
    val newPhoneNumberNote: String,
    val phoneNumberPlaceholder: String,
    val phoneNumberError: String,
    val privacyNotice: PrivacyNoticeTerm,
    val primaryButton: String,
    val headerV2: String,
)
