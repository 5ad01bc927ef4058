/*
 * Holds general logging settings as an immutable record that kotlinx.serialization can encode and
 * decode.
 */
package com.valsaro.logrecorder.data

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails unless the input supplies every field.
 */
@Serializable
data class GeneralSettingsConfigData(
    val enable: Boolean,
    val logLevel: String,
    val numberOfLogsIn1MB: Long,
    val purgeIfExceedsMB: Long,
    val periodicPurgeEnabled: Boolean,
    val purgeFrequencyInMin: Long,
    val overrideConfig: Boolean,
    val saveLogs: Boolean,
    val buildVariants: List<String>
)
