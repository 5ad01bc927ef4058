/*
 * Serializable holder for a decoded JWT header's typ, kid and alg fields, each defaulting to an
 * empty string.
 */
package com.valsaro.commonssdk.jwt.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class JwtHeader(
    val typ: String? = "",
    val kid: String? = "",
    val alg: String? = "",
) {
    companion object
}
