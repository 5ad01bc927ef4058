package com.valsaro.pr.mytmobile.message

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import kotlinx.coroutines.flow.FlowCollector

/** Logs when the event bus flow completes. */
internal class MessagingManagerListenForBusEventsClosure3 :
    suspend (FlowCollector<BusEvent>, Throwable?) -> Unit {
    /**
     * Runs on normal completion, cancellation or failure alike; cause is not inspected.
     */
    override suspend fun invoke(collector: FlowCollector<BusEvent>, cause: Throwable?) {
        msgLogD("MessagingManager done listening to event bus")
    }
}
