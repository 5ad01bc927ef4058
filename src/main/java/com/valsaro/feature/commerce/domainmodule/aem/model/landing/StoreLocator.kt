/*
 * Bundles description, button text and hyperlink strings into one serializable value; decoding
 * needs all three, since none has a default.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.landing

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class StoreLocator (
    val description: String,
    val buttonText: String,
    val hyperlink: String
)
