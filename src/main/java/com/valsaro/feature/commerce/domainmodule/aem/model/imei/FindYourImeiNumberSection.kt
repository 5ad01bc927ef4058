/*
 * Carries four text labels for a section on finding an IMEI number, decoded via
 * kotlinx.serialization.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.imei

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails if any label is missing.
 */
@Immutable
@Serializable
data class FindYourImeiNumberSection(
        val findIMEITitleLabel: String,
        val findIMEIHeadingLabel: String,
        val iphoneSettingLabel: String,
        val androidSettingLabel: String
)
