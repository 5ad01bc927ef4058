/*
 * Carries the legacy-plan section's nine text values from serialized data into the domain layer:
 * the serializable class is decoded first, then toModel copies each field by name into
 * LegacySection.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.ratePlan

import com.valsaro.feature.commerce.domainmodule.aem.model.ratePlan.LegacySection
import kotlinx.serialization.Serializable

/**
 * Every property is a non-null String with no default, so decoding with kotlinx.serialization
 * fails if any key is missing or null.
 */
@Serializable
data class LegacySectionDto(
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

/**
 * Values pass through unchanged, with no trimming, validation or fallback.
 */
fun LegacySectionDto.toModel(): LegacySection {
    return LegacySection(
        maxLinesTitleLabel = maxLinesTitleLabel,
        maxLinesSubtitleLabel = maxLinesSubtitleLabel,
        maxLinesCallUsAtLabel = maxLinesCallUsAtLabel,
        legacyPlanSubtitleLabel = legacyPlanSubtitleLabel,
        legacyPlanCallUsAtLabel = legacyPlanCallUsAtLabel,
        callUsButtonLabel = callUsButtonLabel,
        visitSiteButtonLabel = visitSiteButtonLabel,
        visitSiteURL = visitSiteURL,
        callUsNumber = callUsNumber
    )
}
