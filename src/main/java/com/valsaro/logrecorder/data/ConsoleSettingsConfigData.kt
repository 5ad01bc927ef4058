/*
 * Console section of the serialized logger settings; Config.isConsoleEnabled reads its enable
 * flag.
 */
package com.valsaro.logrecorder.data

import kotlinx.serialization.Serializable

@Serializable
data class ConsoleSettingsConfigData(val enable: Boolean)
