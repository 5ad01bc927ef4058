/*
 * Holds help-screen text and link strings as an immutable record decoded by kotlinx.serialization.
 */
package com.valsaro.giffen.core.aem.model.networkpassport

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any key is missing, and each property name is
 * its serialized key.
 */
@StabilityInferred(parameters = 1)
@Serializable
data class NeedHelpInfo(
    val title: String,
    val description: String,
    val seeFAQText: String,
    val seeFAQLink: String,
    val readPrivacyPolicyText: String,
    val readPrivacyPolicyLink: String,
    val finishLaterDescription: String,
    val backAppHomeText: String,
)
