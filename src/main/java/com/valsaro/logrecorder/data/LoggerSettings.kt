/*
 * Groups the general, console, file and remote settings into one serializable root object, with
 * one JSON key per section.
 */
package com.valsaro.logrecorder.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No section has a default, so all four keys must be present when decoding.
 */
@Serializable
data class LoggerSettings (

        @SerialName("general")
        val generalSettings: GeneralSettings,

        @SerialName("console")
        val consoleSettings: ConsoleSettings,

        @SerialName("file")
        val fileSettings: FileSettings,

        @SerialName("remote")
        val remoteSettings: RemoteSettings
)
