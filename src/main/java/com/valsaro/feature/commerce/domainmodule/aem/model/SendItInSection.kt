/*
 * Pairs a title and subtitle with an ordered DetailsSection list, mirroring GoInStoreSection's
 * shape for the send-in path.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model

import androidx.compose.runtime.Immutable

@Immutable
data class SendItInSection(
    val sendItInTitle: String,
    val sendItInSubTitle: String,
    val sendItInDetails: List<DetailsSection>
)
