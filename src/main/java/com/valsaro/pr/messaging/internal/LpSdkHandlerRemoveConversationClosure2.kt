/*
 * Resolves the active conversation through the SDK; the scope argument is ignored and no result is
 * checked.
 */
package com.valsaro.pr.messaging.internal

import com.evdedex.messaging.sdk.api.EvdeDex
import kotlinx.coroutines.CoroutineScope

/**
 * Removes active conversation.
 */
internal class LpSdkHandlerRemoveConversationClosure2 : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        EvdeDex.resolveConversation()
    }
}
