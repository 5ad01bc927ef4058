/*
 * Holds JWT header fields for kotlinx.serialization; a missing key decodes to an empty string,
 * while an explicit null stays null.
 */
package com.valsaro.pr.androidcommon.jwt.model

import com.valsaro.pr.androidcommon.obfuscation.DontObfuscateFields
import kotlinx.serialization.Serializable

@Serializable
data class JwtHeader(
    val typ: String? = "",
    val kid: String? = "",
    val alg: String? = ""
) : DontObfuscateFields
