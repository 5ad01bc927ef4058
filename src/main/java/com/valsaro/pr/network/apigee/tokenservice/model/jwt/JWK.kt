package com.valsaro.pr.network.apigee.tokenservice.model.jwt

import kotlinx.serialization.Serializable

/**
 *  JWK (JSON Web Key) as described in RFC 7517
 *
 *  @param kty - (Key Type) Parameter identifies the cryptographic algorithm family used with the key
 *  @param kid - (Key ID) Parameter MAY be used to match a specific key.  This is used, for instance, to choose among a set of keys
 *  @param use - (Public Key Use)
 *  @param e - RSA public exponent
 *  @param n - RSA modulus of the corresponding RSA private key
 *  @param x - X coordinate for the Elliptic Curve point
 *  @param y - Y coordinate for the Elliptic Curve point.
 *  @param crv - The "crv" (curve) parameter identifies the cryptographic curve used with the key
 *  @param alg - algorithm
 */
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
