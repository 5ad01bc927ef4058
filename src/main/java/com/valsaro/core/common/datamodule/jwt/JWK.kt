/*
 * Serializable JSON Web Key: decoding needs kty and kid; every other member falls back to null
 * when missing.
 */
package com.valsaro.core.common.datamodule.jwt

import kotlinx.serialization.Serializable

@Serializable
data class JWK(
    val kty: String,
    val kid: String,
    val use: String? = null,
    val e: String? = null,
    val n: String? = null,
    val x: String? = null,
    val y: String? = null,
    val crv: String? = null,
    val alg: String? = null,
)
