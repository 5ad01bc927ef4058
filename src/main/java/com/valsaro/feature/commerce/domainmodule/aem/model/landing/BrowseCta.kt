/*
 * Serializable, Compose-immutable record of five required strings for a browse call to action,
 * from header through deep-link URL.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.landing

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class BrowseCta(
    val browseHeader: String,
    val browseDescription: String,
    val browseThumbnail: String,
    val browseLabel: String,
    val browseDeepLinkUrl: String,
)
