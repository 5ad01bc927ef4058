/*
 * Serializable header of three strings that default to empty, so keys missing from the input
 * decode without error.
 */
package com.valsaro.core.common.datamodule.jwt

import kotlinx.serialization.Serializable

@Serializable
data class JwtHeader (
    val typ: String = "",
    val kid: String = "",
    val alg: String = ""
)
