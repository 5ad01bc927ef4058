/*
 * Gets a network authentication token from a DatSdkAgent flow and turns each emitted Result into a
 * NetworkAuthToken. Anything other than a success carrying a usable network token is thrown as an
 * exception. getNetworkAuthToken delegates to fetchNetworkAuthTokenFromASDK, which builds the
 * agent through getDatSdkAgent. That agent uses the debug-preferences environment and the
 * configured or default client id. A Firebase performance trace starts before the request and is
 * closed in the success, error and exception branches.
 */
package com.valsaro.pr.mytmobile.networkauth

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.valsaro.commonssdk.Result
import com.valsaro.coredata.NetworkAuthToken
import com.valsaro.coredata.config.model.TmoIdNetworkConfigData
import com.valsaro.datarepository.networkauth.NetworkAuthService
import com.valsaro.datsdk.DatSdkAgent
import com.valsaro.datsdk.DatSdkAgentImpl
import com.valsaro.datsdk.networkauthentication.model.NetworkAuthRequestConfig
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.preferences.shared.DebugSettingsPreferences
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.HashMap
import java.util.UUID

@ExperimentalCoroutinesApi
class NetworkAuthServiceImpl(
    private val context: Context,
) : NetworkAuthService {

    /**
     * Created on first use, which is the first getDatSdkAgent call.
     */
    private val debugSettingsPreferences by lazy { DebugSettingsPreferences() }

    @FlowPreview
    @VisibleForTesting
    fun fetchNetworkAuthTokenFromASDK(tmoIdNetworkConfig: TmoIdNetworkConfigData): Flow<NetworkAuthToken> {
        // The trace starts before the agent is built; the Loading branch throws without finishing
        // it.
        TmoFirebasePerformance.onTmoNetAuthAccessTokenTraceInitiated()
        // The client id is the oauth map's "client_id" entry, or NETWORK_AUTH_CLIENT_ID when that
        // entry is absent, and every oauth entry is copied into a new HashMap that becomes the
        // request parameters.
        return getDatSdkAgent(tmoIdNetworkConfig).getNetworkAuthenticationToken(
            NetworkAuthRequestConfig(
                clientId = tmoIdNetworkConfig.oauth["client_id"] ?: NETWORK_AUTH_CLIENT_ID,
                oauthParams = HashMap<String, String>().apply { putAll(tmoIdNetworkConfig.oauth) }
            )
        ).map {
            when (it) {
                is Result.Success -> {
                    TmoLog.d("<NetworkAuth>  Received Network Authentication from ASDK")
                    val asdkToken = it.data
                    // Only the first idTokens entry is read, looked up by the config's jwtType;
                    // first() throws if the collection is empty, and a missing key gives null.
                    val networkToken: String? = asdkToken.idTokens.first()[tmoIdNetworkConfig.userJwt.jwtType]
                    TmoFirebasePerformance.addNetAuthAccessTokenMetrics(networkToken)
                    TmoFirebasePerformance.onTmoNetAuthAccessTokenTraceFinished()
                    // A missing userId or tmobileId is only recorded as an error trace, and the
                    // token is still built with that field null.
                    if (asdkToken.userId == null) {
                        TmoFirebasePerformance.onErrorTrace(
                            TmoFirebasePerformance.ErrorType.TOKEN,
                            this.javaClass.simpleName,
                            errorMessage = "NetworkToken userId is null"
                        )
                    }

                    if (asdkToken.tmobileId == null) {
                        TmoFirebasePerformance.onErrorTrace(
                            TmoFirebasePerformance.ErrorType.TOKEN,
                            this.javaClass.simpleName,
                            errorMessage = "NetworkToken tmobileId is null"
                        )
                    }

                    // A null network token ends the flow with an exception instead of emitting a
                    // token.
                    networkToken?.let {
                        return@map NetworkAuthToken(asdkToken.token, asdkToken.tokenType, asdkToken.tokenTtl, asdkToken.userId, asdkToken.tmobileId, networkToken)
                    } ?: throw Exception("Network token is null")
                }
                is Result.Error -> {
                    TmoLog.d("<NetworkAuth>  Received Network Authentication error from ASDK: ${it.data}")
                    TmoFirebasePerformance.addNetAuthErrorMetrics(it.data.toString())
                    TmoFirebasePerformance.onTmoNetAuthAccessTokenTraceFinished()
                    // Throwing inside map makes collectors see a failed flow rather than a value.
                    throw Exception("Received Error from ASDK")
                }
                is Result.ExceptionError -> {
                    TmoLog.d("<NetworkAuth>  Received Network Authentication exception from ASDK: ${it.exception}")
                    TmoFirebasePerformance.addNetAuthErrorMetrics(it.exception.message ?: "exception from ASDK")
                    TmoFirebasePerformance.onTmoNetAuthAccessTokenTraceFinished()
                    throw it.exception
                }
                // The agent emits no loading state; the sealed class has one.
                Result.Loading -> throw Exception("Received loading state from ASDK")
            }
        }
    }

    @VisibleForTesting
    fun getDatSdkAgent(tmoIdNetworkConfigData: TmoIdNetworkConfigData): DatSdkAgent {
        // The environment's enum name is what the agent receives.
        val environment = debugSettingsPreferences.brassEnvironment
        TmoLog.d("<NetworkAuth>  Environment sent to ASDK: $environment")
        // Falls back to the default client id when the oauth config lacks "client_id".
        val clientId = tmoIdNetworkConfigData.oauth["client_id"] ?: NETWORK_AUTH_CLIENT_ID
        // A new random UUID string is generated on every call and passed as the third argument.
        return DatSdkAgentImpl.getInstance(
            environment.name,
            clientId,
            UUID.randomUUID().toString()
        )
    }

    override fun getNetworkAuthToken(tmoIdNetworkConfig: TmoIdNetworkConfigData): Flow<NetworkAuthToken> {
        return fetchNetworkAuthTokenFromASDK(tmoIdNetworkConfig)
    }

    companion object {
        const val NETWORK_AUTH_CLIENT_ID = "TMOAppAndroidNetAuth"
    }
}
