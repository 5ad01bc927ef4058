/*
 * Maps a JSON object with optional typ, kid and alg strings; any missing key leaves its field
 * null.
 */
package com.valsaro.core.connections.auth.tokens

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JwtHeader(
        @SerialName("typ")
        val typ: String? = null,

        @SerialName("kid")
        val kid: String? = null,

        @SerialName("alg")
        val alg: String? = null,
)
