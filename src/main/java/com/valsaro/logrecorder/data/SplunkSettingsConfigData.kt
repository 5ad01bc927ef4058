/*
 * Holds the resolved Splunk settings with every field non-null, including separate periodic sync
 * intervals for Wi-Fi and cellular, and can itself be serialized.
 */
package com.valsaro.logrecorder.data

import kotlinx.serialization.Serializable

@Serializable
data class SplunkSettingsConfigData(
    val splunkUri: String,
    val index: String,
    val source: String,
    val periodicSyncEnabled: Boolean,
    val frequencyWifiInMin: Long,
    val frequencyCellularInMin: Long,
    val successText: LanguageModel,
)
