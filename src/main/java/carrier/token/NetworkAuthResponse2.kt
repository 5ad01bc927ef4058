/*
 * Holds networkDat and transId from a serialized response; the JSON keys match the property names,
 * and toString prints as NetworkDatResponse.
 */
package carrier.token

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valsaro.datsdk.dat.model.NetworkDatResponse")
data class NetworkAuthResponse2(
    val networkDat: String,
    val transId: String
) {
    override fun toString(): String =
        "NetworkDatResponse(networkDat=$networkDat, transId=$transId)"
}
