/*
 * Serializable text with no defaults, so decoding needs every field: two descriptions, ctaHeader,
 * and a privacy policy label with its link.
 */
package com.valsaro.coredata.profile.notification

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ProfileEmailNotificationScreen(
    val pahDescription: String,
    val npahDescription: String,
    val ctaHeader: String,
    val privacyPolicyLabel: String,
    val privacyPolicyLink: String,
)
