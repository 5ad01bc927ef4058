/*
 * Maps an OpenID configuration's jwks_uri, which defaults to null when the key is absent.
 */
package com.valsaro.core.connections.auth.apigee.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OpenIdConfigDto(
    @SerialName("jwks_uri")
    val jwksUri: String? = null,
)
