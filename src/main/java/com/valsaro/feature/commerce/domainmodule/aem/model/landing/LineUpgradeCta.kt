/*
 * Kotlin-serializable, Compose-immutable model carrying three required strings: a line-upgrade
 * header, description and thumbnail.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.landing

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class LineUpgradeCta(
    val lineUpgradeHeader: String,
    val lineUpgradeDescription: String,
    val lineUpgradeThumbnail: String
)
