/*
 * Bundles general, console, file and remote settings sections into one serializable configuration
 * object.
 */
package com.valsaro.logrecorder.data

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails unless all four sections are present.
 */
@Serializable
data class LoggerSettingsConfigData(
    val generalSettings: GeneralSettingsConfigData,
    val consoleSettings: ConsoleSettingsConfigData,
    val fileSettings: FileSettingsConfigData,
    val remoteSettings: RemoteSettingsConfigData
)
