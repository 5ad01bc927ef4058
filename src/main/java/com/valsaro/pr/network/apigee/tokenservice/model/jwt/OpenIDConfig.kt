/*
 * Holds the issuer, token endpoint and key-set URI read from an OpenID discovery JSON document.
 */
package com.valsaro.pr.network.apigee.tokenservice.model.jwt

import kotlinx.serialization.Serializable

@Serializable
data class OpenIDConfig(
    val issuer: String,
    val token_endpoint: String,
    val jwks_uri: String
)
