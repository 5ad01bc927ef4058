/*
 * Builds a profile request as a chain of tasks, registers it with the repository and keeps the
 * producer open until its channel closes. The operation is named PROFILE_V1 or PROFILE_V3
 * according to v1Request. The chain goes from time lookup to network check, existing access token
 * and then profile fetch.
 */
package com.valsaro.ras.sdk

import com.valsaro.commonssdk.Event
import com.valsaro.commonssdk.tasks.CheckNetworkTask
import com.valsaro.commonssdk.tasks.CurrentTimeTask
import com.valsaro.commonssdk.tasks.NetworkRetryTask
import com.valsaro.ras.sdk.tasks.GetExistingAccessToken
import com.valsaro.ras.sdk.tasks.GetProfileTask
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import auth.FlowOperation

internal class RasRepositoryProfileCallFlowClosure(
    private val v1Request: Boolean,
    private val repository: RasRepository,
    private val datToken: String
) : suspend (ProducerScope<Event>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Event>) {
        val profileOperation = FlowOperation(
            if (v1Request) "PROFILE_V1" else "PROFILE_V3",
            scope.channel
        )
        val c1 = CurrentTimeTask()
        val c2 = CheckNetworkTask()
        val c3 = GetExistingAccessToken(repository.runTimeData)
        val c4 = GetProfileTask(datToken, repository.runTimeData, v1Request)
        val r1 = NetworkRetryTask(profileOperation.operationData)
        c1.successTask = c2
        // The network check follows whether the time lookup succeeds or fails.
        c1.failedTask = c2
        c2.successTask = c3
        c3.successTask = c4
        c4.failedTask = r1
        // A failed profile fetch goes to the retry task, whose success runs the fetch again.
        r1.successTask = c4
        profileOperation.currentTask = c1
        repository.addOperation(profileOperation, scope.channel)
        // Suspends until the channel closes, so the flow stays open while the repository sends
        // events.
        scope.awaitClose()
    }
}
