/*
 * Groups the screen's text labels, promo strings and deep-link entries into one serializable
 * record.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.landing

import kotlinx.serialization.Serializable

/**
 * No property has a default, so kotlinx.serialization fails to decode input that lacks any of
 * these keys.
 */
@Serializable
data class UpgradeLineDto(
    val screenTitleLabel: String,
    val screenHeadingLabel: String,
    val screenHeadingLabelLinkText: String,
    val continueLabel: String,
    val upgradeInsteadLabel: String,
    val closeUpgradeLine: String,
    val deepLinkList: List<UpgradeLineDeepLinkDTO>,
    val unknownDevice: String,
    val jumpPromoText: String,
    val yearlyPromoText: String
)
