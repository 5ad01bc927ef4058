/*
 * Serializable session JWT, split into a header, a decoded payload and a signature digest string.
 */
package auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valsaro.ras.sdk.models.authtoken.SessionJwt")
data class SessionJwt(
    val header: JwtHeader,
    val payload: SessionJwtPayload,
    val signatureDigest: String,
)
