/*
 * Serializable, Compose-immutable value of three strings; none has a default, so decoding fails
 * when any key is missing.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.landing

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class BringYourOwnDevice(
    val description: String,
    val browseText: String,
    val hyperlink: String,
)
