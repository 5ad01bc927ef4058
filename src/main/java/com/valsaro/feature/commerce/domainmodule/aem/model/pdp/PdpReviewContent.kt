/*
 * Holds the reviews title text as a serializable value that Compose treats as immutable.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.pdp

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class PdpReviewContent(
    val reviewsTitle: String,
)
