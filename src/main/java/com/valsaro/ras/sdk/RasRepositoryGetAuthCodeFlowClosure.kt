/*
 * Builds the task chain for the auth code flow and submits it as one AUTH_TOKEN operation whose
 * events go out on the producer channel. The order is current time, network check, auth code
 * request, then saving the code. The producer then suspends in awaitClose until the collector
 * cancels it after the first event.
 */
package com.valsaro.ras.sdk

import com.valsaro.commonssdk.Event
import com.valsaro.commonssdk.Task
import com.valsaro.commonssdk.tasks.CheckNetworkTask
import com.valsaro.commonssdk.tasks.CurrentTimeTask
import com.valsaro.commonssdk.tasks.NetworkRetryTask
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import auth.AuthCodeTask
import auth.FlowOperation
import auth.SaveAuthCodeTask

internal class RasRepositoryGetAuthCodeFlowClosure(
    private val datToken: String,
    private val userId: String?,
    private val password: String?,
    private val repository: RasRepository,
    private val oauthParams: Map<String, String>
) : suspend (ProducerScope<Event>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<Event>) {
        // start of the flow
        val currentFlow = FlowOperation("AUTH_TOKEN", scope.channel)
        /* TASKS */
        val currentTimeTask: Task = CurrentTimeTask()
        val networkAvailableTask: Task = CheckNetworkTask()
        val getAuthCodeTask: Task =
            AuthCodeTask(datToken, userId, password, repository.runTimeData, oauthParams)
        val saveAuthCodeTask = SaveAuthCodeTask(repository.runTimeData)
        // Built on the operation's own operationData, the same object this FlowOperation holds.
        val retryTask: Task = NetworkRetryTask(currentFlow.operationData)// retries
        currentFlow.currentTask = currentTimeTask

        /* CONNECTIONS */
        currentTimeTask.successTask = networkAvailableTask
        /* once network is available continue with the auth code flow */
        networkAvailableTask.successTask = getAuthCodeTask
        /* on failure go to the retry task */
        getAuthCodeTask.failedTask = retryTask
        // No failed task is set for the time check, the network check or the retry task itself.
        // Only a failed request leads to the retry task, which loops back to the request.
        getAuthCodeTask.successTask = saveAuthCodeTask
        /* retry current task which is auth code task*/
        retryTask.successTask = getAuthCodeTask

        repository.addOperation(currentFlow, scope.channel)
        scope.awaitClose()
    }
}
