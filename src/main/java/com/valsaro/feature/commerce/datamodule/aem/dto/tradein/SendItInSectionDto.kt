/*
 * Carries a section's title, subtitle and list of detail entries, decoded through
 * kotlinx.serialization.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.tradein

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails when any key is missing.
 */
@Serializable
data class SendItInSectionDto(
    val sendItInTitle: String,
    val sendItInSubTitle: String,
    val sendItInDetails: List<DetailsSectionDto>,
)
