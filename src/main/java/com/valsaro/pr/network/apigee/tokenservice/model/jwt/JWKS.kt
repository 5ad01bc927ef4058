package com.valsaro.pr.network.apigee.tokenservice.model.jwt

import kotlinx.serialization.Serializable

/**
 * JWKS (JSON Web Key Set) as described in RFC 7517
 *
 * @param keys - A JWK Set is a JSON object that represents a set of JWKs
 */
@Serializable
data class JWKS(
    val keys: List<JWK>?
)
