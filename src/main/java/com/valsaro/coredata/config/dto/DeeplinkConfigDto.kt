package com.valsaro.coredata.config.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data Transfer Object for Deeplink Config
 */
@Serializable
data class DeeplinkConfigDto(
    @SerialName("legacy_deeplink_map")
    val legacyDeeplinkMap: Map<String, String>? = null
)
