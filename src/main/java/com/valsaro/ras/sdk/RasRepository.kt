package com.valsaro.ras.sdk

import com.valsaro.datsdk.dat.DatAgent
import com.valsaro.environmentsdk.Environment
import kotlinx.coroutines.flow.channelFlow
import auth.ConfigServiceTask

class RasRepository {

    /**
     * Fetches a DAT, then runs the config-service flow with it; no flow starts without a token.
     */
    suspend fun debugConfigCall(): RasResult {
        val datResponse = DatAgent(
            runTimeData.clientId,
            Environment.valueOf(runTimeData.environment)
        ).getDat(true)
        val datToken = datResponse.datToken
        return when {
            // Both checks are needed: a successful response with a null token still yields the
            // failure result.
            datResponse.isSuccess && datToken != null ->
                collectResult(
                    channelFlow(
                        RasRepositoryMakeConfigCallFlowClosure(ConfigServiceTask(runTimeData, datToken), datToken, this)
                    ),
                    buildRemReport(
                        datResponse.sessionActions, "config_service",
                        runTimeData.clientId
                    ),
                    datToken
                )
            else -> failureResult()
        }
    }

}
