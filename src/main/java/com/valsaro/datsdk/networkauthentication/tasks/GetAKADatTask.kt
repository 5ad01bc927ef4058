/*
 * Fetches an AKA DAT for network authentication and shares it through the task map. On success the
 * token is stored under "aka_dat_string" for later tasks and returned. On failure the agent's
 * exception, or a generic one, is returned. Any session actions in the reply are reported either
 * way.
 */
package com.valsaro.datsdk.networkauthentication.tasks

import com.valsaro.commonssdk.Result
import com.valsaro.datsdk.dat.DatAgentInternal
import com.valsaro.datsdk.dat.model.DatResponse
import com.valsaro.environmentsdk.Environment
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.remreporting.RemTask
import carrier.token.NetworkAuthRunTimeData

class GetAKADatTask(val runTimeData: NetworkAuthRunTimeData): RemTask() {

    override suspend fun runTask(hmap: HashMap<String, Any>, prevResult: Result<Any>?): Result<Any> {
        // The refresh flag passed is the inverse of useCurrentDat. A null reply becomes a default
        // DatResponse, so it goes through the same isSuccess check instead of needing a null
        // check.
        val datResponse = DatAgentInternal(
            runTimeData.networkAuthConfig.clientId,
            Environment.valueOf(runTimeData.environment),
            runTimeData.transId
        ).getAKADatForNetworkAuth(runTimeData.networkAuthConfig.clientId, !runTimeData.networkAuthConfig.useCurrentDat) ?: DatResponse()
        val result = when (datResponse.isSuccess()) {
            true -> {
                val accessToken = datResponse.datToken!!
                hmap["aka_dat_string"] = accessToken
                Result.Success(accessToken)
            }
            false -> {
                Result.ExceptionError(datResponse.asdkException ?: ASDKException("Couldn't get AKA DAT"))
            }
        }
        datResponse.sessionActions?.let {
            addSessionActions(it.toMutableList(), hmap)
        }
        return result
    }
}
