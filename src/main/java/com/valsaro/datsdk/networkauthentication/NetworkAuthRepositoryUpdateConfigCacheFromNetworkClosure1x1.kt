/*
 * Caches a configuration string fetched from the network in preferences and applies the same
 * string to the runtime variables.
 */
package com.valsaro.datsdk.networkauthentication

import com.valsaro.commonssdk.ASDKConfiguration
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.prefs.ConfigurationPref
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import carrier.token.NetworkAuthRunTimeData
import java.util.Locale

internal class NetworkAuthRepositoryUpdateConfigCacheFromNetworkClosure1x1(
    private val runTimeData: NetworkAuthRunTimeData,
    private val repository: NetworkAuthRepository
) : (String?) -> Unit {
    override fun invoke(response: String?) {
        // Null or empty input leaves both the cache and the runtime variables untouched.
        if (response.isNullOrEmpty()) return
        // The key joins the lowercased environment and default client id with an underscore, so
        // "PROD" and "AbC" give "prod_abc".
        val key =
            runTimeData.environment.lowercase(Locale.getDefault()) +
                    "_${
                        repository.defaultClientID.lowercase(Locale.getDefault())
                    }"
        AsdkLog.d("Writing Configuration in Prefs key = $key value = $response")
        RunTimeVariables.getInstance().isConfigServiceCalled = true
        val pref =
            ConfigurationPref.getInstance()
        pref.writeString(
            key,
            response
        )
        // The runtime variables are updated after the preference write, from the same response
        // string.
        ASDKConfiguration.updateRunTimeVariables(response)
    }
}
