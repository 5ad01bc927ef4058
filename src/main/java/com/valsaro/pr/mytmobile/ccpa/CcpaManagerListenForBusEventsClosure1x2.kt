package com.valsaro.pr.mytmobile.ccpa

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

// Runs when the event bus flow completes and marks the manager as no longer subscribed
internal class CcpaManagerListenForBusEventsClosure1x2(private val manager: CcpaManager) :
    suspend (FlowCollector<BusEvent>, Throwable?) -> Unit {

    /**
     * Runs on normal completion and on failure alike, so e is null only when the flow ended
     * without an exception.
     */
    override suspend fun invoke(collector: FlowCollector<BusEvent>, e: Throwable?) {
        TmoLog.d("<CCPA> EventBus: ${manager::class.simpleName}: Done listening to event bus")
        // Clearing the flag lets the manager subscribe again later.
        manager.busSubscribed = false
    }
}
