/*
 * Acts as a flow collector of chat-enabled flags: each emitted Boolean is recorded as a
 * "chat_state" metric of "enabled" or "disabled" on TmoFirebasePerformance, followed by
 * onTmoChatTraceFinished.
 */
package com.valsaro.pr.mytmobile.message

import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import kotlinx.coroutines.flow.FlowCollector

object ChatStateCollector : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        recordChatState(value)
    }

    suspend fun recordChatState(isChatEnabled: Boolean) {
        TmoFirebasePerformance.apply {
            addChatTraceMetrics(
                "chat_state",
                if (isChatEnabled) "enabled" else "disabled"
            )
            onTmoChatTraceFinished()
        }
    }
}
