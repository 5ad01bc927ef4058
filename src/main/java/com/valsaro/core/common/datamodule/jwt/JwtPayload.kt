package com.valsaro.core.common.datamodule.jwt

import kotlinx.serialization.Serializable

/**
 * A class to represent a JWT payload with various fields such as subject, issuer,
 * device, network, and timestamps.
 *
 * @property sub The subject of the token.
 *               Defaults to an empty string if not provided.
 * @property iss The issuer of the token.
 * @property device The device details associated with the token. Optional.
 * @property network The network details associated with the token. Optional.
 * @property exp The expiration time of the token.
 * @property aud The intended audience of the token. Optional.
 * @property iat The issuance time of the token.
 * @property cnf The confirmation information. Optional.
 */
@Serializable
data class JwtPayload(
    val sub: String = "",
    val iss: String,
    val device: JwtDevice? = null,
    val network: JwtNetwork? = null,
    val exp: Long,
    val aud: String? = null,
    val iat: Long,
    val cnf: String? = null
)
