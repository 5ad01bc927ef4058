/*
 * Immutable, serializable value holding a device category's name, type, image URL and deeplink
 * URL.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.landing

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * All four fields lack defaults, so decoding fails when any field is missing or null.
 */
@Serializable
@Immutable
data class DeviceCategory(
    val name: String,
    val type: String,
    val imageUrl: String,
    val deeplinkUrl: String
)
