/*
 * Serializable request that bundles device, app and network details with a transaction id and
 * OAuth parameters under a fixed serial name.
 */
package carrier.token

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valsaro.datsdk.networkauthentication.model.DasNetworkAuthRequest")
data class DasNetworkAuthRequest(
    val device: DeviceNetAuth,
    val app: App2,
    val networkDetails: NetworkDetails,
    val transId: String,
    val oauthParams: Map<String, String>
)
