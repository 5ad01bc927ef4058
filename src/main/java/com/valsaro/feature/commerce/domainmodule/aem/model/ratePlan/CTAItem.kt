/*
 * Describes one call-to-action button by its title, action and button type, each kept as an
 * unchecked plain string.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.ratePlan

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Immutable
@Serializable
data class CTAItem(
    val ctaTitle: String,
    val ctaAction: String,
    val buttonType: String,
)
