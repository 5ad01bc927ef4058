/*
 * Adapts the SDK's callback for whether a conversation is active to a suspended coroutine,
 * resuming it with the reported boolean or the SDK's error.
 */
package com.valsaro.pr.messaging.internal

import com.evdedex.infra.ICallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Continuation for chat conversation activity asking requests.
 */
internal class LpSdkHandlerIsConversationActiveClosure1x1x1(private val handler: LpSdkHandler,
                                                            private val continuation: Continuation<Boolean>
) : ICallback<Boolean, Exception> {

    override fun onSuccess(isActive: Boolean) {
        handler.logger?.d("LpSdkHandler", "isConversationActive: $isActive")
        continuation.resume(isActive)
    }

    override fun onError(error: Exception) {
        // Failures reach the caller as the SDK's own exception, not wrapped.
        continuation.resumeWithException(error)
    }
}
