/*
 * Holds a JWT split into header, payload and signature digest, with the raw token string optional;
 * kotlinx.serialization can encode and decode it.
 */
package com.valsaro.pr.androidcommon.jwt.model

import com.valsaro.pr.androidcommon.obfuscation.DontObfuscateFields
import kotlinx.serialization.Serializable

@Serializable
data class Jwt constructor(
    val raw: String?,
    val header: JwtHeader,
    val payload: JwtPayload,
    val signatureDigest: String
) : DontObfuscateFields
