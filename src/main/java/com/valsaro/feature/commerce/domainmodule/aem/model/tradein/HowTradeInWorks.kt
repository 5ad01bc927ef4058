/*
 * Holds the text for the trade-in explanation screen: a title, two option labels, and one section
 * for each option.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.tradein

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails unless every field is present.
 */
@Serializable
@Immutable
data class HowTradeInWorks(
    val screenTitle: String,
    val sendItIn: String,
    val goInStore: String,
    val sendItInSection: SendItInSection,
    val goInStoreSection: GoInStoreSection
)
