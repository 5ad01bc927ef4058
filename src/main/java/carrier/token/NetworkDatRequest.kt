/*
 * Holds device, app, transaction id and OAuth parameters as one request value that
 * kotlinx.serialization can encode.
 */
package carrier.token

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName fixes the encoded type name, so it does not follow this class's package or name.
 */
@Serializable
@SerialName("com.valsaro.datsdk.dat.model.NetworkDatRequest")
data class NetworkDatRequest(
        val device: DeviceNetAuth,
        val app: App2,
        val transId: String,
        val oauthParams: Map<String, String>
        )
