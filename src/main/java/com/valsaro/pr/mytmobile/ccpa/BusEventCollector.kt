/*
 * Forwards each event emitted by the event bus flow to the CCPA manager's handleBusEvent, one at a
 * time in the collecting coroutine.
 */
package com.valsaro.pr.mytmobile.ccpa

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import kotlinx.coroutines.flow.FlowCollector

internal class BusEventCollector(private val manager: CcpaManager): FlowCollector<BusEvent> {
    override suspend fun emit(value: BusEvent) {
        collectBusEvent(value)
    }

    private suspend fun collectBusEvent(event: BusEvent) {
        manager.handleBusEvent(event)
    }
}
