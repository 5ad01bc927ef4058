/*
 * Configures shared runtime state and triggers a configuration fetch. It returns early if
 * RunTimeVariables shows the config service was already called. Otherwise it records the
 * environment and IDs in that singleton and uses the given DAT token, or fetches one through
 * DatAgent when none was passed. It then subscribes to the ConfigAgent stream, with each emission
 * handled by NetworkAuthRepositoryUpdateConfigCacheFromNetworkClosure1x1.
 */
package com.valsaro.datsdk.networkauthentication

import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.datsdk.config.ConfigAgent
import com.valsaro.datsdk.dat.DatAgent
import com.valsaro.environmentsdk.Environment
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import carrier.token.NetworkAuthRunTimeData
import kotlinx.coroutines.CoroutineScope

internal class NetworkAuthRepositoryUpdateConfigCacheFromNetworkClosure(private val repository: NetworkAuthRepository,
                                 private val runTimeData: NetworkAuthRunTimeData,
                                 private val dat: String?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        // Ignore action if we've already triggered the config service
        if (RunTimeVariables.getInstance().isConfigServiceCalled) {
            return
        }

        val clientID = repository.defaultClientID
        val env = runTimeData.environment
        val tID = runTimeData.transId

        // The environment is always overwritten, but client and transaction IDs are set only when
        // empty, so values stored earlier win.
        RunTimeVariables.getInstance().environment = env
        if (RunTimeVariables.getInstance().clientId.isEmpty()) {
            RunTimeVariables.getInstance().clientId = clientID
        }
        if (RunTimeVariables.getInstance().transId.isEmpty()) {
            RunTimeVariables.getInstance().transId = tID
        }
        var tempDat = dat
        // An empty but non-null dat is not replaced by a fetched token; it reaches the empty check
        // below and ends the call.
        if(dat == null){
            val datAgent = DatAgent(repository.defaultClientID, Environment.valueOf(runTimeData.environment), runTimeData.transId)
            tempDat = datAgent.getDat()?.datToken
        }
        if (tempDat == null || tempDat.isEmpty()) {
            return;
        }
        val getProperties = ConfigAgent.getInstance().getConfiguration(AsdkContextProvider.getContext(), tempDat)
        getProperties.doOnNext(NetworkAuthRepositoryUpdateConfigCacheFromNetworkClosure1x1(runTimeData, repository)).subscribe()
    }
}
