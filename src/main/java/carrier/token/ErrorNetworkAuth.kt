/*
 * Serializable error body with an error code and description, decoded from failed network-auth
 * responses.
 */
package carrier.token

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valsaro.datsdk.networkauthentication.model.ErrorNetworkAuth")
data class ErrorNetworkAuth (val error: String, val errorDescription: String)
