/*
 * Holds the decoded log-upload settings. Every field is nullable, and SplunkSettingsConfigMapper
 * replaces each null with a default.
 */
package com.valsaro.logrecorder.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps five properties to snake_case JSON keys. index and source use their property
 * names as keys.
 */
@Serializable
data class SplunkSettingsConfigDto(
    @SerialName("url")
    val splunkUri: String?,
    val index: String?,
    val source: String?,
    @SerialName("periodic_sync_enabled")
    val periodicSyncEnabled: Boolean?,
    @SerialName("frequency_wifi_in_min")
    val frequencyWifiInMin: Long?,
    @SerialName("frequency_cellular_in_min")
    val frequencyCellularInMin: Long?,
    @SerialName("success_text")
    val successText: LanguageModel?,
)
