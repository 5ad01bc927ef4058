/*
 * Models an ID token body for kotlinx.serialization. Because sub, device, aud and cnf have
 * defaults, input without them still deserializes, while iss, exp and iat must be present.
 */
package com.valsaro.pr.network.apigee.tokenservice.model.jwt

import com.valsaro.pr.network.apigee.model.ApigeeStringBuilders
import kotlinx.serialization.Serializable

@Serializable
data class IdTokenBody(
    val sub: String = "",
    val iss: String,
    val device: Device? = null,
    val exp: Long,
    val aud: String? = null,
    val iat: Long,
    val cnf: String? = null,
) {
    /**
     * Lists all seven fields in the order they are declared.
     */
    override fun toString() = ApigeeStringBuilders.newBuilder("IdTokenBody(sub=").append(sub)
        .append(", iss=").append(iss)
        .append(", device=").append(device)
        .append(", exp=").append(exp)
        .append(", aud=").append(aud)
        .append(", iat=").append(iat)
        .append(", cnf=").append(cnf)
        .append(')').toString()
}
