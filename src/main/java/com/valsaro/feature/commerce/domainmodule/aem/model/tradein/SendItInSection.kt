/*
 * Holds a title, a subtitle and an ordered list of DetailsSection entries for the send-it-in part,
 * decoded with kotlinx.serialization.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.tradein

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class SendItInSection(
    val sendItInTitle: String,
    val sendItInSubTitle: String,
    val sendItInDetails: List<DetailsSection>
)
