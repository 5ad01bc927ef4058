/*
 * Turns the SDK's callback-based agent lookup into a suspended result: each callback resumes the
 * waiting continuation once, either with a ChatAgent or with an exception.
 */
package com.valsaro.pr.messaging.internal

import com.evdedex.infra.ICallback
import com.evdedex.messaging.model.AgentData
import com.valsaro.pr.messaging.ChatAgent
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class LpSdkHandlerAgentDetailsClosure1x1x1(private val handler: LpSdkHandler,
                                                    private val continuation: Continuation<ChatAgent>
) : ICallback<AgentData, Exception> {

    override fun onSuccess(agentData: AgentData?) {
        handler.logger?.d("LpSdkHandler", "agent data is $agentData")
        // A null agent resumes the continuation with an exception, so the caller is not left suspended.
        if (agentData != null) {
            val chatAgent = with(agentData) {
                // Only the nickname and the employee id are kept, and the nickname becomes the
                // displayed name.
                ChatAgent(displayedName = mNickName, employeeId = mEmployeeId)
            }
            continuation.resume(chatAgent)
        } else {
            continuation.resumeWithException(IllegalStateException("No agent data available"))
        }
    }

    override fun onError(error: Exception) {
        // The SDK's exception is passed through unwrapped, so the caller sees it as is.
        continuation.resumeWithException(error)
    }
}
