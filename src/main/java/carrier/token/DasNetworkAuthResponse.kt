/*
 * A kotlinx.serialization model of a network authentication response, registered under a fixed
 * serial name rather than its own package path.
 */
package carrier.token

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valsaro.datsdk.networkauthentication.model.DasNetworkAuthResponse")
data class DasNetworkAuthResponse(
    val userId: String,
    val tmobileid: String,
    val sessionNumber: String?,
    val redirectUri: String?,
    val expiryDate: String?,
    val accessToken: AccessToken2,
    val idTokens: List<Map<String, String>>,
)
