/*
 * Obtains a network authentication token by linking a chain of tasks, queuing it on the shared
 * operation processor and waiting for the first response the chain sends. After the
 * allowed-carriers and carrier-check tasks, the chain follows either the DAS or the RAS branch,
 * depending on a config service flag. A NetworkAuthOperation ties the chain to the flow's channel,
 * and its operation data is read once the response arrives. Config cache refresh, REM reporting
 * and push value checks then run in the background while the response is returned.
 */
package com.valsaro.datsdk.networkauthentication

import com.valsaro.commonssdk.Event
import com.valsaro.commonssdk.Task
import com.valsaro.commonssdk.models.ConfigService
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.datsdk.internal.InternalRequestAgent
import com.valsaro.datsdk.networkauthentication.model.NetworkAuthResponse
import com.valsaro.datsdk.networkauthentication.tasks.GetAKADatTask
import com.valsaro.datsdk.networkauthentication.tasks.GetDasNetworkAuth
import com.valsaro.datsdk.networkauthentication.tasks.GetDatTask
import com.valsaro.datsdk.networkauthentication.tasks.GetNetworkAuthCodeTask
import com.valsaro.datsdk.networkauthentication.tasks.GetNetworkTokenTask
import com.valsaro.environmentsdk.Environment
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.remreporting.FlowTypes
import com.valsaro.remreporting.RemReport
import com.valsaro.remreporting.RemService
import carrier.token.AllowedCarriersTask
import carrier.token.CarrierCheckTask
import carrier.token.CarrierList
import carrier.token.CarrierTokenTask
import carrier.token.NetworkAuthOperation
import carrier.token.NetworkAuthRunTimeData
import carrier.token.OperationProcessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * Holds the runtime data shared by every task and the default client id, which is internal so the
 * config cache closure can build its preference key from it.
 */
class NetworkAuthRepository(
    private val runTimeData: NetworkAuthRunTimeData,
    internal val defaultClientID: String,
) {
    suspend fun addOperation(
        networkAuthOperation: NetworkAuthOperation,
        sendChannel: SendChannel<Event>
    ) {
        // If the queue rejects the operation, an error response goes out on the same channel, so
        // the caller's first() still gets a result instead of waiting on awaitClose.
        try {
            OperationProcessors.INSTANCE.addOperation(networkAuthOperation)
        } catch (e: Exception) {
            sendChannel.send(
                NetworkAuthResponse(
                    asdkException = ASDKException(
                        "Too many Request, can accept only ${OperationProcessors.INSTANCE.defaultQueueSize} requests at a time",
                        e
                    )
                )
            )
        }

    }


    /**
     * Suspends until the chain emits its first event, which must be a NetworkAuthResponse or the
     * cast throws ClassCastException.
     */
    suspend fun getNetworkAuthenticationToken(): NetworkAuthResponse {
        // Assigned only inside the channelFlow block, which has run by the time first() returns,
        // so the background job can read its operation data.
        lateinit var op: NetworkAuthOperation

        // Created before the flow so that the chosen branch can set its report name, which is used
        // when the report is sent.
        val networkAuthRemReport = RemReport(
            flow = FlowTypes.NETWORK_AUTH_FLOW.flowType,
            flowComponent = "network_auth",
            authParams = runTimeData.networkAuthConfig.oauthParams
        )

        val response =
            channelFlow<Event> {
                op = NetworkAuthOperation(channel)
                val runTimeVars = RunTimeVariables.getInstance()
                val init = CarrierList(runTimeVars.allowedCarriers)
                val allowedCarriers = AllowedCarriersTask(init)
                val carrierDetail: Task = CarrierCheckTask(init)
                // The operation starts at the allowed-carriers task, and each successTask
                // assignment below names the step that runs next on success.
                op.currentTask = allowedCarriers
                allowedCarriers.successTask = carrierDetail


                /**
                Chain the DAS or the RAS tasks after the carrier check, depending on the config service flag
                 */
                if (runTimeVars.configServiceEnabled(ConfigService.ENABLE_DAS_NETAUTH)) {
                    networkAuthRemReport.newRemReport = "networkAuth-nas"
                    val getDat =
                        GetDatTask(runTimeData.environment, runTimeData.transId, defaultClientID)
                    val carrierToken =
                        CarrierTokenTask(
                            runTimeData.environment,
                            runTimeVars.allowedCarriers,
                            runTimeData.networkAuthConfig.clientId
                        )

                    val networkAuth = GetDasNetworkAuth(runTimeData, Json.init())

                    carrierDetail.successTask = carrierToken
                    carrierToken.successTask = getDat
                    getDat.successTask = networkAuth


                } else {
                    networkAuthRemReport.newRemReport = "networkAuth-ras"
                    val akaDatTask = GetAKADatTask(runTimeData = runTimeData)
                    val getNetworkAuthCodeTask = GetNetworkAuthCodeTask(runTimeData = runTimeData)
                    val getNetworkTokenTask = GetNetworkTokenTask(runTimeData = runTimeData)

                    carrierDetail.successTask = akaDatTask
                    akaDatTask.successTask = getNetworkAuthCodeTask
                    getNetworkAuthCodeTask.successTask = getNetworkTokenTask
                }

                addOperation(op, channel)
                // Keeps the channel open until first() takes the first event and cancels the flow;
                // without it the block would return and the channel would close before any task
                // could send.
                awaitClose()
            }.first() as NetworkAuthResponse


        // Uses a new IO scope that is not tied to the caller, so the response returns at once and
        // this work continues even if the caller is cancelled.
        CoroutineScope(Dispatchers.IO).launch {
            // Prefers aka_dat_string over dat_string; dat stays null if neither key is set, and a
            // non-String value would throw here.
            val dat = (op.operationData["aka_dat_string"] ?: op.operationData["dat_string"]) as String?

            // Update the config cache from network
            CoroutineScope(Dispatchers.IO).launch(
                block = NetworkAuthRepositoryUpdateConfigCacheFromNetworkClosure(
                    this@NetworkAuthRepository,
                    runTimeData,
                    dat
                )
            )

            val actions = response.sessionActions
            // A REM report is sent only when the response carries at least one session action.
            if (!actions.isNullOrEmpty()) {
                networkAuthRemReport.prepareRemReport(actions)
                RemService.sendRemReports(networkAuthRemReport, dat)
            }
            response.networkAuthToken?.let { rspToken ->
                op.operationData
                AsdkLog.d("From AuthRepository")
                val am = RunTimeVariables.getInstance()
                val artToken =
                    rspToken.idTokens.firstOrNull()?.get("id_token.network")
                artToken?.let {
                    InternalRequestAgent(
                        am.clientId,
                        Environment.valueOf(am.environment)
                    ).checkPushValues(artToken, "networkAuth")
                }
            }
        }
        return response
    }
}
