/*
 * Requests the V3 profile through the agent in a coroutine and emits one string to an RxJava
 * emitter: either the profile as JSON from toJson2, or a diagnostic line.
 */
package com.valsaro.ras.sdk

import io.reactivex.ObservableEmitter
import kotlinx.coroutines.CoroutineScope

internal class AgentObservableInterfaceGetV3ProfileClosure1x1(
    private val rasAgentImpl: RasAgentImpl,
    private val emitter: ObservableEmitter<String?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val rasResult = rasAgentImpl.profileV3Call()
        emitter.onNext(
            when (rasResult) {
                is ProfileV3Result -> {
                    rasResult.profileV3Response.toJson2()
                }

                else -> {
                    // A non-profile result, for example a FailedResult with code 401, emits
                    // "Profile V3 HttpResponse Code: 401 This should not happen: FailedResult"
                    // instead of an error.
                    buildString {
                        append("Profile V3 HttpResponse Code: ")
                        append(rasResult.httpResponseCode)
                        append(" This should not happen: ")
                        append(rasResult::class.simpleName)
                    }
                }
            }
        )
    }
}
