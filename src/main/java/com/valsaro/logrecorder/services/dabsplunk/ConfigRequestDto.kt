/*
 * Serializable request body made of language, client version and platform strings; the companion
 * supplies a default with all three left empty.
 */
package com.valsaro.logrecorder.services.dabsplunk

import kotlinx.serialization.Serializable

@Serializable
data class ConfigRequestDto(
    val language: String,
    val clientVersion: String,
    val platform: String
) {
    companion object {
        // A fresh empty request on every access
        val default: ConfigRequestDto
            get() = ConfigRequestDto("", "", "")
    }
}
