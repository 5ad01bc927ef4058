/*
 * Serializable request body for fetching remote configuration, holding language, client version
 * and platform, with a fixed fallback instance.
 */
package com.valsaro.core.connections.network.config

import kotlinx.serialization.Serializable

@Serializable
data class RemoteConfigRequestDto(
    val language: String,
    val clientVersion: String,
    val platform: String
) {
    companion object {
        /**
         * Because this is a getter, each read builds a new instance with these fixed values.
         */
        val default: RemoteConfigRequestDto
            get() = RemoteConfigRequestDto(
                language = "EN",
                clientVersion = "1",
                platform = "android"
            )
    }
}
