/*
 * Asks the agent to log out inside a coroutine, then emits one LogoutResponse on an RxJava
 * emitter.
 */
package com.valsaro.ras.sdk

import com.valsaro.ras.model.LogoutResponse

import io.reactivex.ObservableEmitter
import kotlinx.coroutines.CoroutineScope

internal class AgentObservableInterfaceLogoutClosure1x1(
    private val rasAgentImpl: RasAgentImpl,
    private val oauthParams: Map<String, String>,
    private val emitter: ObservableEmitter<LogoutResponse>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        rasAgentImpl.logout(oauthParams)   // result is not used
        // Success with an empty list is reported whatever RasResult logout returned, even a
        // FailedResult.
        emitter.onNext(LogoutResponse(true, listOf()))
    }
}
