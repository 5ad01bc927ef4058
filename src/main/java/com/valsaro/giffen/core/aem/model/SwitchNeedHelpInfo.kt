/*
 * Groups eight text and link strings into one value that kotlinx.serialization can encode and
 * decode.
 */
package com.valsaro.giffen.core.aem.model

import kotlinx.serialization.Serializable

/**
 * No property has a default or is nullable, so decoding fails if any key is missing or null.
 */
@Serializable
data class SwitchNeedHelpInfo(
    val title: String,
    val description: String,
    val seeFAQText: String,
    val seeFAQLink: String,
    val readPrivacyPolicyText: String,
    val readPrivacyPolicyLink: String,
    val switchLaterDescription: String,
    val mainAppExperienceText: String
)
