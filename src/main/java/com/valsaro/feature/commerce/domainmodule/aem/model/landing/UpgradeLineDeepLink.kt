/*
 * Holds an upgrade line's type, name and deep link URL as serializable data.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.landing

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * Marks instances unchanging so Compose can skip recomposing when they are equal.
 */
@Immutable
@Serializable
data class UpgradeLineDeepLink(
    val lineType: String,
    val name: String,
    val deepLinkUrl: String,
)
