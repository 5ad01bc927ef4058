/*
 * Handles each successful network auth result by storing the token and its config in
 * NetworkTokenManager, updating access-token state and enabling the connection SDK. It then sets
 * the Crashlytics session id, reports network_auth_success, records trace metrics and runs the
 * fusion identity use case. It reaches all dependencies through the GetNetworkAuthToken instance
 * passed in.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.coredata.NetworkAuthToken
import com.valsaro.coredata.config.model.TmoIdNetworkConfigData
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import kotlinx.coroutines.flow.FlowCollector

internal class NetworkAuthSuccessCollector(
    private val token: GetNetworkAuthToken,
    private val stateMachine: InteractiveStateMachine
) : FlowCollector<Pair<NetworkAuthToken, TmoIdNetworkConfigData>> {

    /**
     * This runs once per emitted pair, so a second emission overwrites the stored token and
     * reports success again.
     */
    override suspend fun emit(networkInfo: Pair<NetworkAuthToken, TmoIdNetworkConfigData>) {
        token.networkTokenManager.networkAuthToken = networkInfo.first
        token.networkTokenManager.tmoIdNetworkConfig = networkInfo.second
        // This runs after the token is stored and before addFirebaseSessionId, which reads a JWT
        // from this same manager.
        token.accessTokenInfoManager.updateStateOfNetworkAccessToken()
        token.connectionSdkManager.setConnectionSdk(true)

        val isUserTapLogin = TmoFirebasePerformance.userTappedLogin
        TmoLog.d("<NetworkAuth> <FirebaseTracing> NetworkAuthToken success: $networkInfo. userTappedLogin: $isUserTapLogin ")

        token.addFirebaseSessionId()
        stateMachine.reportEvent(BusEvent("startup.event.network_auth_success"))
        TmoFirebasePerformance.addStartUpSequenceTraceMetrics("auth_type", "network")
        TmoFirebasePerformance.addBootstrapForegroundTraceMetrics("auth_type", "network")
        token.fusionIdentityNetAuthUseCase()
    }
}
