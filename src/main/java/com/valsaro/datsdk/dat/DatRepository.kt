/*
 * Submits DAT-related operations to a shared processor and turns the first event of a result flow
 * into a DatResponse. When automatic date/time is disabled, construction starts a background
 * time-check operation. enqueueOperation hands operations to DataRepositoryCreator.processor. If
 * the processor rejects one, it sends an error DatResponse into the channel, so collectors still
 * receive an event. collectDatResponse returns the first response at once and then, in the
 * background, reports any session actions.
 */
package com.valsaro.datsdk.dat

import com.valsaro.commonssdk.EmptyOperation
import com.valsaro.commonssdk.Event
import com.valsaro.commonssdk.Operation
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.ntp.NetworkTime
import com.valsaro.commonssdk.tasks.CheckTimeTask
import com.valsaro.datsdk.dat.model.DatResponse
import com.valsaro.environmentsdk.Environment
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.remreporting.FlowTypes
import com.valsaro.remreporting.RemReport
import com.valsaro.remreporting.RemService
import carrier.token.DataRepositoryCreator
import carrier.token.RunTimeData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class DatRepository(val runTimeData: RunTimeData) {
    init {
        // With automatic date/time turned off, run a time check operation in the background
        if (NetworkTime.instance.isAutoDateTimeSettingsDisabled()) {
            // The check runs in its own IO scope, so the constructor never waits for it, and the
            // flow is collected only until its first event.
            CoroutineScope(Dispatchers.IO).launch {
                channelFlow<Event> {
                    val operation = EmptyOperation("CheckTimeOperation", channel)
                    val checkTimeTask = CheckTimeTask()
                    operation.currentTask = checkTimeTask
                    enqueueOperation(operation, channel)
                    // Keeps the producer alive so the task can send into the channel; first() then
                    // cancels the flow once one event arrives.
                    awaitClose()
                }.first()
            }
        }
    }

    suspend fun collectDatResponse(channelData: Flow<Event>, remReport: RemReport): DatResponse {
        // The first event must be a DatResponse, otherwise the cast throws before anything is
        // returned.
        val result: DatResponse = channelData.first() as DatResponse
        // Reporting is launched separately, so the caller gets the response without waiting on
        // report preparation or sending.
        CoroutineScope(Dispatchers.IO).launch {
            val sessionActions = result.sessionActions
                    ?: return@launch
            if (sessionActions.isEmpty()) return@launch
            // When the response carries no token, one is fetched with the runtime client id and
            // environment; it stays null if getDat yields nothing.
            val datToken = result.datToken ?: DatAgentInternal(
                RunTimeVariables.getInstance().clientId,
                Environment.valueOf(RunTimeVariables.getInstance().environment)
            )
                .getDat()?.datToken
            remReport.prepareRemReport(sessionActions)
            RemService.sendRemReports(remReport, datToken)
        }
        return result
    }

    suspend fun enqueueOperation(operation: Operation, channel: SendChannel<Event>) {
        try {
            DataRepositoryCreator.processor.addOperation(operation)
        } catch (ex: Exception) {
            channel.send(
                DatResponse(
                    null,
                    ASDKException(
                        "Too many Request, can accept only ${DataRepositoryCreator.processor.defaultQueueSize} requests at a time",
                        ex
                    )
                )
            )
        }
    }

    companion object {
        /**
         * For example "LDat" gives "LDAT Operation", while any unlisted name falls back to "DAT
         * Operation".
         */
        fun getOperationLabel(datType: String): String {
            return when (datType) {
                "EDat" -> "EDAT Operation"
                "LDat" -> "LDAT Operation"
                "AKADat" -> "AKADAT Operation"
                else -> "DAT Operation"
            }
        }
    }

    fun createRemReport(): RemReport {
        return RemReport(
            flow = FlowTypes.DAT_TOKEN_FLOW.flowType,
            flowComponent = "dat",
            authParams = mutableMapOf(
                "client_id" to runTimeData.clientId
            )
        ).also { it.newRemReport = it.newRemReport + "_DatRepo1.1" }
    }
}
