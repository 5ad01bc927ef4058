/*
 * Fetches a DAT with the default client ID and stores it under "dat_string", which
 * GetDasNetworkAuth later reads as its authorization header. A failure returns the agent's
 * exception or a generic one. Session actions are reported in either case.
 */
package com.valsaro.datsdk.networkauthentication.tasks

import com.valsaro.commonssdk.Result
import com.valsaro.datsdk.dat.DatAgent
import com.valsaro.datsdk.dat.model.DatResponse
import com.valsaro.environmentsdk.Environment
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.remreporting.RemTask

class GetDatTask(val environment: String, val transId: String, val defaultClientID: String) : RemTask() {

    override suspend fun runTask(hmap: HashMap<String, Any>, prevResult: Result<Any>?): Result<Any> {
        // A null reply from getDat becomes a default DatResponse, so it is judged by isSuccess
        // like any other reply.
        val datResponse = DatAgent(
            defaultClientID,
            Environment.valueOf(environment),
            transId
        ).getDat() ?: DatResponse()
        val result = when (datResponse.isSuccess()) {
            true -> {
                // The !! relies on a successful response always carrying a token.
                val accessToken = datResponse.datToken!!
                hmap["dat_string"] = accessToken
                Result.Success(accessToken)
            }
            false -> {
                Result.ExceptionError(datResponse.asdkException ?: ASDKException("Couldn't get DAT"))
            }
        }
        datResponse.sessionActions?.let {
            addSessionActions(it.toMutableList(), hmap)
        }
        return result
    }
}
