/*
 * Serializable model holding only iamSessionId, under a fixed serial name.
 */
package auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valsaro.ras.sdk.models.authtoken.User")
data class User(
    val iamSessionId: String
)
