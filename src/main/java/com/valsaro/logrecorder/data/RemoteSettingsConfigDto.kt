/*
 * Describes remote settings in their serialized form, with the renamed keys include_log_types and
 * splunk; every field is nullable, so the mapper supplies the defaults.
 */
package com.valsaro.logrecorder.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoteSettingsConfigDto(
    val enable: Boolean?,
    @SerialName("include_log_types")
    val includeLogTypes: List<String>?,
    @SerialName("splunk")
    val splunkSettings: SplunkSettingsConfigDto?
)
