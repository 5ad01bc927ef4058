package com.valsaro.feature.commerce.datamodule.aem.dto.landing

import kotlinx.serialization.Serializable

/**
 * Deep link entry for an upgrade line.
 */
@Serializable
data class UpgradeLineDeepLinkDTO(
    val lineType: String,
    val name: String,
    val deepLinkUrl: String,
)
