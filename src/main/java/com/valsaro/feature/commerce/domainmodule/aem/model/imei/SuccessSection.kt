/*
 * Groups the label strings for a success section into one serializable value.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.imei

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * With no defaults, decoding fails if any of the four labels is absent.
 */
@Immutable
@Serializable
data class SuccessSection(
    val successSubtitleLabel: String,
    val imeiLabel: String,
    val successSubheadingLabel: String,
    val checkAnotherDeviceLinkLabel: String,
)
