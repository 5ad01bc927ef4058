/*
 * After login, decides the silent network-auth mode from remote features and starts full auth with
 * it, then fetches a commerce token. The token flow starts only after the features flow completes,
 * because collect suspends until then.
 */
package com.valsaro.pr.mytmobile.login.statemachine.action

import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.networkauth.NetAuthSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

internal class LoginManagerActionHandlerHandleLoginSuccessClosure : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LoginManagerActionHandler.getFeaturesUseCase(TmoFirebasePerformance.ApiHeimdall.NETAUTH_HEIMDALL)
            .catch {
                LoginManagerActionHandler.fusionIdentityFullAuthUseCase(NetAuthSettings.isSilentNetAuthFeatureOn)
            }
            .collect(NetAuthFlagCollector)
        LoginManagerActionHandler.commerceTokenUseCase()
            .collect(DataResultSink)
    }
}
