/*
 * Serializable pair of an optional msisdn and a required carrierToken, keyed in JSON by the
 * property names.
 */
package carrier.token

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valsaro.datsdk.networkauthentication.model.NetworkDetails")
data class NetworkDetails(
    val msisdn: String?,
    val carrierToken: String
)
