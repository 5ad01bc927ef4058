/*
 * Suspend function object that asks the SDK to clear history and turns a false result into
 * ClearHistoryError; the scope argument is not used.
 */
package com.valsaro.pr.messaging.internal

import com.evdedex.messaging.sdk.api.EvdeDex
import com.valsaro.pr.messaging.Messaging
import kotlinx.coroutines.CoroutineScope

/**
 * Clears out conversation history.
 *
 * @throws [Messaging.Errors.ClearHistoryError]
 */
internal class LpSdkHandlerClearConversationDataClosure2 : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!EvdeDex.clearHistory()) {
            throw Messaging.Errors.ClearHistoryError()
        }
    }
}
