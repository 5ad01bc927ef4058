package com.valsaro.core.connections.auth.networkauth

import kotlinx.serialization.Serializable

/**
 * Serializable data class that represents the decoded payload of a network auth token.
 */
@Serializable
data class DecodedNetworkAuthPayload(
    /**
     * Expiration time of the token.
     */
    val exp: Long? = null,
)
