/*
 * Holds a network auth request config with its environment, transaction id and an integer language
 * value.
 */
package carrier.token

import com.valsaro.datsdk.networkauthentication.model.NetworkAuthRequestConfig

data class NetworkAuthRunTimeData(
    val networkAuthConfig: NetworkAuthRequestConfig,
    val environment: String,
    val transId: String,
    val language: Int
)
