/*
 * Request payload bundling device, app, user and OAuth parameters, serialized under the fixed
 * SerialName rather than the Kotlin class name.
 */
package auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valsaro.ras.sdk.models.authtoken.AuthCodeSSORequest")
data class AuthCodeRequest2(val device: Device2, val app: ClientInfo, val oauthParams: Map<String, String>, val user: User)
