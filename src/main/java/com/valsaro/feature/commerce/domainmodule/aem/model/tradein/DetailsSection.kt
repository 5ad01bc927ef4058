package com.valsaro.feature.commerce.domainmodule.aem.model.tradein

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * Represents a section of details for trade-in flows.
 *
 * @property title The section title.
 * @property subTitle The section subtitle.
 */
@Serializable
@Immutable
data class DetailsSection(
    val title: String,
    val subTitle: String,
)
