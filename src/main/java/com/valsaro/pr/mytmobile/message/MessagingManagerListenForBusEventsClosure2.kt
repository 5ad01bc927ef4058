package com.valsaro.pr.mytmobile.message

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import kotlinx.coroutines.flow.FlowCollector

/** Logs when the event bus flow starts being collected. */
internal class MessagingManagerListenForBusEventsClosure2 : suspend (FlowCollector<BusEvent>) -> Unit {
    /**
     * Runs once when collection starts; the collector is unused and nothing is emitted.
     */
    override suspend fun invoke(collector: FlowCollector<BusEvent>) {
        msgLogD("MessagingManager subscribed to event bus")
    }
}
