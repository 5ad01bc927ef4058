/*
 * Fills in the fusion identity for a session in the background, and only while the app is in the
 * foreground. If a network-auth token is already stored, it runs the net auth identity use case
 * and then compares the BAN and MSISDN from the token with the logged-in user's. If no token is
 * stored and silent net auth is on, it reads the tmoIdNetwork config and either fetches a token or
 * reports SIM_AUTH_NOT_AVAILABLE. A fetched token goes through SpecificAuthCollector, which comes
 * back to setIdentityFromToken.
 */
package com.valsaro.pr.mytmobile.analytics.fusion

import com.valsaro.coredata.NetworkAuthToken
import com.valsaro.datarepository.networkauth.NetworkAuthRepository
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.accesstoken.AccessTokenInfoManager
import com.valsaro.pr.mytmobile.application.ApplicationLifecycleObserver
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.networkauth.NetworkTokenManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

class FusionIdentityFullAuthUseCase(
    private val loadConfig: LoadConfigUseCase,
    private val fusionIdentityNetAuthUseCase: FusionIdentityNetAuthUseCase,
    private val networkAuthRepository: NetworkAuthRepository,
    private val loginManager: LoginManager,
    internal val networkTokenManager: NetworkTokenManager,
    internal val accessTokenManager: AccessTokenInfoManager,
    private val asyncFusionReporter: AsyncFusionReporter,
    private val coroutineScope: CoroutineScope
) : KoinComponent {

    /**
     * Returns at once, because the work is launched in coroutineScope, so the caller gets no
     * result or error back. With no stored token and the flag off, it only logs.
     */
    operator fun invoke(isSilentNetAuthFeatureOn: Boolean) {
        coroutineScope.launch {
            // Only run in the foreground.
            if (!ApplicationLifecycleObserver.isInForeground()) return@launch

            // The general token takes priority. The specific-case token, which
            // SpecificAuthCollector stores after a silent fetch, is the fallback.
            val networkAuthToken = networkTokenManager.networkAuthToken ?: networkTokenManager.networkAuthTokenSpecificCase
            //If the token is already present, set the identity from the token
            if(networkAuthToken != null){
                setIdentityFromToken(networkAuthToken)
            } else {
                TmoLog.d("<NetworkAuth>  isSilentNetAuthFeatureOn: $isSilentNetAuthFeatureOn  ")
                if(isSilentNetAuthFeatureOn) {
                    val config = loadConfig()

                    config.tmoIdNetwork.let { tmoIdNetworkConfigData ->
                        if (tmoIdNetworkConfigData.enabled) {
                            // catch handles only errors raised by the repository flow, and the
                            // flow then ends without emitting. Errors thrown inside the collector
                            // reach the launched coroutine instead.
                            networkAuthRepository.getNetworkAuth(tmoIdNetworkConfigData)
                                .catch { error ->
                                    TmoLog.e("<NetworkAuth>  NetworkAuth error: ${error.message}")
                                    asyncFusionReporter.reportIdentityErrorAnalytics(
                                        FusionIdentityError.SIM_AUTH_FAILED
                                    )
                                }.map { Pair(it, tmoIdNetworkConfigData) }
                                .collect(SpecificAuthCollector(this@FusionIdentityFullAuthUseCase))
                        } else {
                            TmoLog.d("<NetworkAuth>  NetworkAuth disabled in Config")
                            asyncFusionReporter.reportIdentityErrorAnalytics(
                                FusionIdentityError.SIM_AUTH_NOT_AVAILABLE
                            )
                        }
                    }
                }
            }
        }
    }
    /**
     * Internal so that SpecificAuthCollector can call it with a freshly fetched token.
     */
    internal suspend fun setIdentityFromToken(networkAuthToken: NetworkAuthToken) {
        // Run the net auth identity use case, then compare its identity with the token's
        fusionIdentityNetAuthUseCase()
        checkBanAndMsisdnMismatch(networkAuthToken)
    }
    private fun checkBanAndMsisdnMismatch(networkAuthToken: NetworkAuthToken) {
        try {
            val banFromNetAuthToken = accessTokenManager.getBanFromNetAuthToken()
            val msisdnFromNetAuthToken = accessTokenManager.getMsisdnFromNetAuthToken()
            // Each pair counts only when both values are non-empty and differ, for example a login
            // BAN of "123" against a token BAN of "456". An empty login value or a null token
            // value skips that pair. Either pair can trigger the report, and at most one report is
            // sent.
            if ((loginManager.getBan().isNotEmpty() && !banFromNetAuthToken.isNullOrEmpty() && loginManager.getBan() != banFromNetAuthToken) || ((loginManager.getMsisdn().isNotEmpty() && !msisdnFromNetAuthToken.isNullOrEmpty() && loginManager.getMsisdn() != msisdnFromNetAuthToken))) {
                asyncFusionReporter.reportIdentityErrorAnalytics(
                    FusionIdentityError.COMBINED_KEY_MISMATCH
                )
            }
        } catch (e: Exception) {
            TmoLog.e("<Login> Exception checking ban and msisdn from netauth token: ${e.message}")
        }
    }
}
