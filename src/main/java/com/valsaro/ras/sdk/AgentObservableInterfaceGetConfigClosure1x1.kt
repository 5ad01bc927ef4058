/*
 * Fetches the configuration through the agent inside a coroutine and emits one string on an RxJava
 * emitter: the config value on success, or diagnostic text for any other result.
 */
package com.valsaro.ras.sdk

import io.reactivex.ObservableEmitter
import kotlinx.coroutines.CoroutineScope

internal class AgentObservableInterfaceGetConfigClosure1x1(
    private val rasAgentImpl: RasAgentImpl,
    private val emitter: ObservableEmitter<String?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val rasResult = rasAgentImpl.configCall()
        emitter.onNext(
            when (rasResult) {
                is RasAgentInternal.ConfigResult -> {
                    rasResult.config.value
                }

                else -> {
                    // Any other result still goes through onNext rather than onError. For example,
                    // a NoResult carrying code 500 becomes "HttpResponse Code: 500 This should not
                    // happen: NoResult".
                    buildString {
                        append("HttpResponse Code: ")
                        append(rasResult.httpResponseCode)
                        append(" This should not happen: ")
                        append(rasResult::class.simpleName)
                    }
                }
            }
        )
    }
}
