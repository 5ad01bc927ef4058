/*
 * Holds three label strings; kotlinx serialization can encode it, and Compose treats it as stable.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class PromotionDetailScreen(
    val offerIdLabel: String,
    val offerLabel: String,
    val pageTitleLabel: String
)
