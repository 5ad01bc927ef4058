package com.valsaro.logrecorder.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * DTO representing log settings structure to handle json mapping in @Serializable LoggerSettings
 */
@Serializable
data class LoggerSettingsConfigDto(
    @SerialName("general")
    val generalSettings: GeneralSettingsConfigDto?,
    @SerialName("console")
    val consoleSettings: ConsoleSettingsConfigDto?,
    @SerialName("file")
    val fileSettings: FileSettingsConfigDto?,
    @SerialName("remote")
    val remoteSettings: RemoteSettingsConfigDto?,
)
