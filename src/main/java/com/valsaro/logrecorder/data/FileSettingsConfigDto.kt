package com.valsaro.logrecorder.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "file" section of the logger config, as the server sends it; every field may be missing.
 */
@Serializable
data class FileSettingsConfigDto(
    val enable: Boolean?,
    val subject: String?,
    val body: String?,
    val recipients: List<String>?,
    @SerialName("max_size_in_mb")
    val maxSizeInMb: Int?,
    val delimiter: String?,
)
