/*
 * Holds the display texts, site URL and phone number for a legacy rate-plan section, decoded with
 * kotlinx serialization.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.ratePlan

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Immutable
@Serializable
data class LegacySection(
    val maxLinesTitleLabel: String,
    val maxLinesSubtitleLabel: String,
    val maxLinesCallUsAtLabel: String,
    val legacyPlanSubtitleLabel: String,
    val legacyPlanCallUsAtLabel: String,
    val callUsButtonLabel: String,
    val visitSiteButtonLabel: String,
    val visitSiteURL: String,
    val callUsNumber: String
)
