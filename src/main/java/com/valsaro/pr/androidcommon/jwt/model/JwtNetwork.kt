/*
 * Holds five optional string fields decoded with kotlinx.serialization; any key absent from the
 * input leaves that field null.
 */
package com.valsaro.pr.androidcommon.jwt.model

import com.valsaro.pr.androidcommon.obfuscation.DontObfuscateFields
import kotlinx.serialization.Serializable

@Serializable
data class JwtNetwork(
    val msisdn: String? = null,
    val imsi: String? = null,
    val imei: String? = null,
    val ggsnip: String? = null,
    val sgsnip: String? = null
) : DontObfuscateFields
