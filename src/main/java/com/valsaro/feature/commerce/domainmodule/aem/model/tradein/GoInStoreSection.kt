package com.valsaro.feature.commerce.domainmodule.aem.model.tradein

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * Represents a go in-store section for trade-in flows.
 *
 * @property goInStoreTitle The section title.
 * @property visitStore Visit store label.
 * @property findStore Find store label.
 * @property goInStoreDetails The detail sections.
 */
@Serializable
@Immutable
data class GoInStoreSection(
    val goInStoreTitle: String,
    val visitStore: String,
    val findStore: String,
    val goInStoreDetails: List<DetailsSection>,
)
