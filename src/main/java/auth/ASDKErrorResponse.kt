/*
 * Serializable error payload with an error code and its description, under a fixed serial name.
 */
package auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valsaro.ras.sdk.models.authtoken.ASDKErrorResponse")
data class ASDKErrorResponse(
    val error: String,
    val errorDescription : String
)
