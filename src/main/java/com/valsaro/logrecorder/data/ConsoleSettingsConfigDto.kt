package com.valsaro.logrecorder.data

import kotlinx.serialization.Serializable

/**
 * The "console" section of the logger config, as the server sends it.
 */
@Serializable
data class ConsoleSettingsConfigDto(
    val enable: Boolean?,
)
