package auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The calling app's block ("app") of the SSO auth code request.
 */
@Serializable
@SerialName("com.valsaro.ras.sdk.models.authtoken.ClientInfo")
data class ClientInfo(
    val sdkVersion: String,
    val channelFlow: String? = null,
    val clientId: String
)
