/*
 * A serializable session id and uid, with a fixed serial name.
 */
package auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valsaro.ras.sdk.models.authtoken.SessionInfo")
data class SessionInfo(
    val sessionId: String,
    val uid: String

)
