package com.valsaro.logrecorder.data

import kotlinx.serialization.Serializable

/**
 * File logging: the switch, the e-mail that shares the log file (subject, body, recipients), the
 * largest file in MB and the delimiter of each line ("csv" or brackets). Read by Config.init.
 */
@Serializable
data class FileSettingsConfigData(
    val enable: Boolean,
    val subject: String,
    val body: String,
    val recipients: MutableList<String>,
    val maxSizeInMb: Int,
    val delimiter: String
)
