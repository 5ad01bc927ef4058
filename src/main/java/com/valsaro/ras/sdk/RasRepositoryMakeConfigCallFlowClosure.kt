package com.valsaro.ras.sdk

import com.valsaro.commonssdk.Event
import com.valsaro.commonssdk.tasks.CheckNetworkTask
import com.valsaro.commonssdk.tasks.CurrentTimeTask
import com.valsaro.commonssdk.tasks.NetworkRetryTask
import com.valsaro.ras.sdk.tasks.GetCertificateRequest
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import auth.FlowOperation
import auth.JwtVerificationTask
import auth.RasTask

/**
 * Builds and runs the config task chain as the body of a flow producer; events reach the collector
 * through the producer channel.
 */
internal class RasRepositoryMakeConfigCallFlowClosure(
    private val configTask: RasTask,
    private val datToken: String,
    private val repository: RasRepository
) : suspend (ProducerScope<Event>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Event>) {
        val configOperation = FlowOperation("CONFIG", scope.channel)
        val c1 = CurrentTimeTask()
        val c2 = CheckNetworkTask()
        val t1 = configTask
        val t2 = GetCertificateRequest(repository.runTimeData, datToken)
        val t3 = JwtVerificationTask(repository.runTimeData)
        val r1 = NetworkRetryTask(configOperation.operationData)
        // Time sync and network check, then certificate, config and verification; failures go through the retry task
        c1.successTask = c2
        // Time sync failure still proceeds to the network check, so a missing time never stops the
        // chain.
        c1.failedTask = c2
        c2.successTask = t2
        t2.successTask = t1
        // A failed certificate request goes to the retry task, whose success resumes at the
        // certificate step, followed by the config task.
        t2.failedTask = r1
        t1.failedTask = r1
        t1.successTask = t3
        r1.successTask = t2
        configOperation.currentTask = c1

        repository.addOperation(configOperation, scope.channel)
        // Suspends until the channel closes, keeping the producer alive while queued tasks emit
        // events.
        scope.awaitClose()
    }
}
