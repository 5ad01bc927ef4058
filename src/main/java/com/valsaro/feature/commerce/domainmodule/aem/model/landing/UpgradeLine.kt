/*
 * Holds the display strings and deep-link list for an upgrade screen, decoded with
 * kotlinx.serialization and marked immutable for Compose.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.landing

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any field is missing from the input.
 */
@Serializable
@Immutable
data class UpgradeLine(
    val screenTitleLabel: String,
    val screenHeadingLabel: String,
    val screenHeadingLabelLinkText: String,
    val continueLabel: String,
    val upgradeInsteadLabel: String,
    val closeUpgradeLine: String,
    val deepLinkList: List<UpgradeLineDeepLink>,

    val unknownDevice: String,
    val jumpPromoText: String,
    val yearlyPromoText: String,
)
