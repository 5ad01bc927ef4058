package com.valsaro.pr.messaging.internal

import com.valsaro.pr.messaging.Messaging
import com.valsaro.pr.messaging.MessagingEnvironment
import com.valsaro.pr.messaging.utils.Logger
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.retry

/**
 * Handles sending SDE reports, buffering those that fail while the connection is not established.
 *
 * @param sdeSender The [LpSdeSender] instance responsible for sending SDE requests.
 * @param logger An optional [Logger] to log diagnostic information.
 */
internal class LpSdeHandler(private val sdeSender: LpSdeSender, private val logger: Logger? = null) {
    /**
     * Holds reports in FIFO order; they are drained only after a later direct send succeeds.
     */
    internal val sdeBuffer: MutableList<SdeReport> = mutableListOf()

    private fun putIntoBuffer(traceId: String, activationId: String) {
        val sdeReport = SdeReport(traceId, activationId)
        logger?.i("LpSdeHandler", "Buffering SDE when connection is not established: $sdeReport")
        sdeBuffer.add(sdeReport)
    }

    private suspend fun trySendSde(traceId: String, activationId: String, retries: Int) {
        logger?.v("LpSdeHandler", "Trying to send traceId=$traceId, activationId=$activationId")
        // A RegistrationMonitoringParamsFailed thrown here propagates to sendSde, which buffers
        // the report.
        sdeSender.sendSde(traceId, activationId)
        flowOf(Unit)
            .retry(retries.toLong())
            .collect()
    }

    /**
     * Initializes the SDE sender with the provided messaging environment.
     * @param messagingEnvironment The [MessagingEnvironment] to use for the SDE sender.
     */
    suspend fun initialize(messagingEnvironment: MessagingEnvironment) {
        sdeSender.initialize(messagingEnvironment)
    }

    suspend fun sendSde(traceId: String, activationId: String) {
        coroutineScope {
            try {
                trySendSde(traceId, activationId, retries = 1)
            } catch (e: Messaging.Errors.RegistrationMonitoringParamsFailed) {
                putIntoBuffer(e.traceId, e.activationId)
                // Skips draining, so earlier buffered reports stay queued when the new send fails.
                return@coroutineScope
            }
            try {
                // Drains oldest first; each report is removed before sending, so a failing one
                // leaves the buffer.
                while (sdeBuffer.isNotEmpty()) {
                    val sdeReport = sdeBuffer.removeFirstOrNull()
                    sdeReport?.let { trySendSde(it.traceId, it.activationId, retries = 1) }
                }
            } catch (e: Messaging.Errors.RegistrationMonitoringParamsFailed) {
                // Re-buffers the failed report from the exception's ids at the tail and stops
                // draining; later reports stay queued.
                putIntoBuffer(e.traceId, e.activationId)
            }
        }
    }
}
