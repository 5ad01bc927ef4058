/*
 * Builds the logout chain and submits it as one LOGOUT operation on the producer channel. The
 * order is current time, network check, session check, then the logout request. Unlike the token
 * flows, it has no retry task.
 */
package com.valsaro.ras.sdk

import com.valsaro.commonssdk.Event
import com.valsaro.commonssdk.Task
import com.valsaro.commonssdk.tasks.CheckNetworkTask
import com.valsaro.commonssdk.tasks.CurrentTimeTask
import com.valsaro.ras.sdk.tasks.CheckForValidSession
import com.valsaro.ras.sdk.tasks.LogoutTask
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import auth.FlowOperation

internal class RasRepositoryLogoutFlowClosure(
    private val repository: RasRepository,
    private val datToken: String,
    private val oauthParams: Map<String, String>
) : suspend (ProducerScope<Event>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<Event>) {
        // start of the flow
        val currentFlow = FlowOperation("LOGOUT", scope.channel)
        /* TASKS */
        val currentTimeTask: Task = CurrentTimeTask()
        val networkAvailableTask: Task = CheckNetworkTask()
        val checkForValidSessionTask: Task = CheckForValidSession(repository.runTimeData)
        val logoutTask: Task =
            LogoutTask(datToken, repository.runTimeData, oauthParams)

        /* CONNECTIONS */
        currentTimeTask.successTask = networkAvailableTask
        // Both outcomes of the time task lead to the network check, so a failed time task does not
        // stop the logout.
        currentTimeTask.failedTask = networkAvailableTask
        /* once network is available continue with logout flow  */
        networkAvailableTask.successTask = checkForValidSessionTask
        /* proceed with logout flow only if the session is active*/
        checkForValidSessionTask.successTask = logoutTask
        // Set after all the links are wired, so the chain is complete before addOperation hands it
        // to the processor.
        currentFlow.currentTask = currentTimeTask

        repository.addOperation(currentFlow, scope.channel)
        scope.awaitClose()
    }
}
