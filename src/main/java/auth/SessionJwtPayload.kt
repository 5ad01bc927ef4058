/*
 * Serializable session JWT claims; SaveAccessTokenTask2 formats exp as the session TTL and stores
 * sessionInfo.
 */
package auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valsaro.ras.sdk.models.authtoken.SessionJwtPayload")
data class SessionJwtPayload(
    val iss: String,
    val aud: String,
    val iat: Double,
    val exp: Double,
    val sessionInfo: SessionInfo,
)
