/*
 * Serializable holder for one required string, cnf, so decoding fails when that key is absent.
 */
package com.valsaro.core.common.datamodule.jwt

import kotlinx.serialization.Serializable

@Serializable
data class JwtDevice (
    val cnf: String
)
