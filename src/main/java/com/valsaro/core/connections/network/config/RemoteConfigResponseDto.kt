/*
 * Models the remote configuration reply, where every field defaults to null so a reply missing any
 * key still decodes.
 */
package com.valsaro.core.connections.network.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoteConfigResponseDto(
    @SerialName("fileVersion")
    val version: Int? = null,
    val services: ServicesConfigDto? = null,
    val pririmex: PririmexConfigDto? = null
)
