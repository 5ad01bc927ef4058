/*
 * Serializable value holding language, client version and platform strings, with a companion
 * property that supplies an all-blank instance.
 */
package com.valsaro.coredata.config.dto

import kotlinx.serialization.Serializable

@Serializable
data class ConfigRequestDto (
    val language: String,
    val clientVersion: String,
    val platform: String
) {
    companion object {
        /**
         * A getter, not a stored value, so each read builds a new instance.
         */
        val default: ConfigRequestDto get() = ConfigRequestDto(
            language = "",
            clientVersion = "",
            platform = ""
        )
    }
}
