/*
 * Holds the general settings as they appear in serialized config, with snake_case keys mapped to
 * camelCase properties. Every field is nullable, and GeneralSettingsConfigMapper replaces each
 * null with a default.
 */
package com.valsaro.logrecorder.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName annotations fix the serialized keys, so renaming a property does not change the
 * key it reads.
 */
@Serializable
data class GeneralSettingsConfigDto(
    val enable: Boolean?,
    @SerialName("log_level")
    val logLevel: String?,
    @SerialName("number_of_logs_in_1_mb")
    val numberOfLogsIn1MB: Long?,
    @SerialName("purge_if_exceeds_mb")
    val purgeIfExceedsMB: Long?,
    @SerialName("periodic_purge_enabled")
    val periodicPurgeEnabled: Boolean?,
    @SerialName("purge_frequency_in_min")
    val purgeFrequencyInMin: Long?,
    @SerialName("override_config")
    val overrideConfig: Boolean?,
    @SerialName("save_logs")
    val saveLogs: Boolean?,
    @SerialName("build_variants")
    val buildVariants: List<String>?,
)
