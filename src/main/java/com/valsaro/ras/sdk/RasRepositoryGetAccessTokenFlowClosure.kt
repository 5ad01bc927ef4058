package com.valsaro.ras.sdk

import com.valsaro.commonssdk.Event
import com.valsaro.commonssdk.Task
import com.valsaro.commonssdk.tasks.CheckNetworkTask
import com.valsaro.commonssdk.tasks.CurrentTimeTask
import com.valsaro.commonssdk.tasks.NetworkRetryTask
import com.valsaro.ras.sdk.tasks.CheckForValidSession
import com.valsaro.ras.sdk.tasks.GetAccessTokenTask
import com.valsaro.ras.sdk.tasks.GetExistingAccessToken
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import auth.FlowOperation
import auth.SaveAccessTokenTask

internal class RasRepositoryGetAccessTokenFlowClosure(
    private val repository: RasRepository,
    private val datToken: String,
    private val userId: String?,
    private val password: String?,
    private val ssoSessionId: String?,
    private val oauthParams: Map<String, String>,
    private val forceRefresh: Boolean
) : suspend (ProducerScope<Event>) -> Unit {

    /**
     * Builds a task graph and runs it; the channel stays open until the consumer closes it.
     */
    override suspend fun invoke(scope: ProducerScope<Event>) {
        // start of the flow
        val currentFlow = FlowOperation("ACCESS_TOKEN", scope.channel)
        /* TASKS */
        val currentTimeTask: Task = CurrentTimeTask()
        // Created up front so both the forced and unforced paths share the same session check.
        val checkForValidSessionTask: Task = CheckForValidSession(repository.runTimeData)

        val networkAvailableTask: Task = CheckNetworkTask()
        val getAccessTokenTask: Task =
            GetAccessTokenTask(datToken, userId, password, ssoSessionId, repository.runTimeData, oauthParams)
        // Retry success loops back to the token task, so repeated failures only stop when this
        // task stops succeeding.
        val networkRetryTask: Task = NetworkRetryTask(currentFlow.operationData)// retries
        val saveAccessTokenTask = SaveAccessTokenTask(repository.runTimeData)
        // The time task must be the entry point, or the wiring below is never reached.
        currentFlow.currentTask = currentTimeTask

        /* CONNECTIONS */
        /* on a forced refresh skip the existing token and check the session directly */
        currentTimeTask.successTask = (
            if (forceRefresh)
                checkForValidSessionTask
            else {
                // Tried first on a normal call; only if no usable token exists does the session
                // check run.
                val getExistingAccessTokenTask = GetExistingAccessToken(repository.runTimeData)
                getExistingAccessTokenTask.failedTask = checkForValidSessionTask
                getExistingAccessTokenTask
            }
        )
        /* whatever the session check returns, continue once the network is available */
        checkForValidSessionTask.failedTask = networkAvailableTask
        // Success and failure both lead to the network check, so the session result never stops
        // the flow.
        checkForValidSessionTask.successTask = networkAvailableTask
        /* proceed with the flow after network is available */
        networkAvailableTask.successTask = getAccessTokenTask
        /* on failure go to the retry task */
        getAccessTokenTask.failedTask = networkRetryTask
        /* if getting the access token is successful proceed */
        getAccessTokenTask.successTask = saveAccessTokenTask
        /* after a retry run the access token task again */
        networkRetryTask.successTask = getAccessTokenTask

        repository.addOperation(currentFlow, scope.channel)
        // Keeps the producer suspended so events sent by the flow are not cut off when this
        // returns.
        scope.awaitClose()
    }
}
