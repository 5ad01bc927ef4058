/*
 * Asks the agent for a network authentication token and emits exactly one Result into the flow
 * collector: a success holding a rebuilt token, or an exception error.
 */
package com.valsaro.datsdk

import com.valsaro.commonssdk.Result
import com.valsaro.datsdk.networkauthentication.model.NetworkAuthRequestConfig
import com.valsaro.datsdk.networkauthentication.model.NetworkAuthToken
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode

import kotlinx.coroutines.flow.FlowCollector

/**
 * Requests a network authentication token for the given config and emits it as a
 * success, or emits the error (unknown error if none is given) when no token is returned.
 *
 * @see NetworkAuthToken
 */
internal class DatSdkAgentImplGetNetworkAuthenticationTokenClosure(
    private val networkAuthRequestConfig: NetworkAuthRequestConfig,
    private val impl: DatSdkAgentImpl
) : suspend (FlowCollector<Result<NetworkAuthToken>>) -> Unit {

    override suspend fun invoke(emitter: FlowCollector<Result<NetworkAuthToken>>) {
        // The request config is rebuilt from the given config's clientId, oauthParams,
        // useCurrentDat and fcmId.
        impl.newDatAgent.getNetworkAuthenticationToken(NetworkAuthRequestConfig(
                networkAuthRequestConfig.clientId,
                networkAuthRequestConfig.oauthParams,
                networkAuthRequestConfig.useCurrentDat,
                networkAuthRequestConfig.fcmId
        )).run {
            // A null agent response and a response without a token both lead to the error branch.
            val token = this?.networkAuthToken
            if(token==null){
                // If the response or its exception is null, an unknown-error exception is emitted
                // instead.
                val error = this?.asdkException ?: ASDKException(ExceptionCode.TMO_UNKNOWN_ERROR.errorDescription)
                emitter.emit(Result.ExceptionError(error))
            }else{
                // The six token fields are copied into the NetworkAuthToken model that callers
                // receive.
                val networkAuthToken = NetworkAuthToken(
                    token.token,
                    token.tokenType,
                    token.tokenTtl,
                    token.userId,
                    token.tmobileId,
                    token.idTokens
                )
                emitter.emit(Result.Success(networkAuthToken))
            }
        }
    }
}
