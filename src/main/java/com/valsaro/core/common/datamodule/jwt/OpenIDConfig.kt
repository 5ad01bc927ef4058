package com.valsaro.core.common.datamodule.jwt

import kotlinx.serialization.Serializable

/**
 * OpenIDConfig is a data class that represents the OpenID Connect
 * configuration metadata. It contains essential information required
 * for OpenID Connect flows, such as the issuer identifier, token
 * endpoint, and JSON Web Key Set (JWKS) URI.
 *
 * @property issuer The unique identifier of the token issuer.
 * @property token_endpoint The endpoint where access tokens can be obtained.
 * @property jwks_uri The URI where the public keys for signing tokens can be found.
 */
@Serializable
data class OpenIDConfig(
    val issuer: String,
    val token_endpoint: String,
    val jwks_uri: String
)
