/*
 * Obtains a DAT token from DatAgent, then runs a push-database update as a queued operation whose
 * result comes back through a channel-backed flow. The updatePushDB method builds an
 * OperationContext around the flow's channel, links a network check to an UpdatePushDBTask, and
 * hands the context to the shared QueueHolder. The first event emitted becomes the returned
 * InternalResponse. Any actions it carries are added to a RemReport and sent with the token.
 */
package com.valsaro.datsdk.internal

import carrier.token.InternalResponse
import carrier.token.NoNetworkEvent
import carrier.token.OperationContext
import carrier.token.QueueHolder
import carrier.token.RunTimeData
import com.valsaro.commonssdk.Event
import com.valsaro.commonssdk.Task
import com.valsaro.commonssdk.tasks.CheckNetworkTask
import com.valsaro.datsdk.dat.DatAgent
import com.valsaro.datsdk.dat.model.DatResponse
import com.valsaro.datsdk.internal.tasks.UpdatePushDBTask
import com.valsaro.environmentsdk.Environment
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.remreporting.FlowTypes
import com.valsaro.remreporting.RemReport
import com.valsaro.remreporting.RemService
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first

class InternalRequestRepository(@JvmField val runTimeData: RunTimeData) {
    /**
     * A fresh report is built per call, so the suffix is appended to newRemReport once per report.
     */
    fun createReport()= RemReport(
        FlowTypes.UPDATE_PUSH_DB_FLOW.flowType,
        "PUSH_DB_FLOW",
        authParams = mutableMapOf(Pair("client_id", runTimeData.clientId))
    ).apply { newRemReport += "_UpdatePushDBRepo1.1"  }


    suspend fun addOperation(
        operationContext: OperationContext,
        channel: SendChannel<Event>
    ) {
        // Enqueue failures are not rethrown; the error is sent as a DatResponse on the channel, so
        // the caller still receives one event.
        try {
            QueueHolder.INSTANCE.addOperation(operationContext)
        } catch (e: Exception) {
            // A rejected operation is reported back through the channel
            channel.send(
                DatResponse(
                    asdkException = ASDKException(
                        "Too many Request, can accept only ${QueueHolder.INSTANCE.defaultQueueSize} requests at a time",
                        e
                    )
                )
            )
        }

    }

    suspend fun updatePushDB(authorization: String, flow: String): InternalResponse {
        val report = createReport()
        val agent = DatAgent(runTimeData.clientId, Environment.valueOf(runTimeData.environment))
        // A null agent result becomes a default DatResponse, so isSuccess alone picks the branch.
        val response = agent.getAKADat() ?: DatResponse()
        val datToken = response.datToken
        return channelFlow<Event> {
            if (response.isSuccess()) {
                val operationContext = OperationContext(channel)
                val checkNetworkTask: Task = CheckNetworkTask()
                val updatePushDBTask =
                    UpdatePushDBTask(
                        runTimeData,
                        response.datToken!!,
                        authorization,
                        flow)
                // The context starts at the network check, with the update task linked as its
                // successTask.
                operationContext.currentTask = checkNetworkTask
                checkNetworkTask.successTask = updatePushDBTask
                addOperation(operationContext, channel)
            } else {
                channel.send(NoNetworkEvent())
            }
            // This keeps the producer suspended so queued tasks can still send on the channel
            // after the block returns.
            awaitClose()
        }.collectFlow(report, datToken)

    }

    /**
     * first() takes one event and then cancels the flow, which ends awaitClose; that event is cast
     * to InternalResponse.
     */
    suspend fun Flow<Event>.collectFlow(
        report: RemReport,
        datToken: String?,
    ): InternalResponse =
        first().let { result ->
            val internalResponse = result as InternalResponse
            // A report is sent only when the response has at least one action.
            if (!internalResponse.actions.isNullOrEmpty()) {
                report.also { remReport ->
                    remReport.prepareRemReport(internalResponse.actions!!)
                    RemService.sendRemReports(remReport, datToken)
                }
            }
            internalResponse
        }

}
