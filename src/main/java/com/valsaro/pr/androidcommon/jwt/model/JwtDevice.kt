/*
 * Carries device claims cnf, msisdn, imei and imsi, each defaulting to null so
 * kotlinx.serialization can decode input that omits any of them.
 */
package com.valsaro.pr.androidcommon.jwt.model

import com.valsaro.pr.androidcommon.obfuscation.DontObfuscateFields
import kotlinx.serialization.Serializable

@Serializable
data class JwtDevice(
    val cnf: String? = null,
    val msisdn: String? = null,
    val imei: String? = null,
    val imsi: String? = null
) : DontObfuscateFields
