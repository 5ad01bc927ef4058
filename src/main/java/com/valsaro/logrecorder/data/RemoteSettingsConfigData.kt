package com.valsaro.logrecorder.data

import kotlinx.serialization.Serializable

/**
 * Represents the remote logging settings structure
 */
@Serializable
data class RemoteSettingsConfigData(
    // Enable or not this type of logging
    val enable: Boolean,
    // List of types of logs which to be a part of this type of logging
    val includeLogTypes: List<String>,
    // Splunk settings
    val splunkSettings: SplunkSettingsConfigData,
)
