package com.valsaro.pr.mytmobile.analytics

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog

import kotlinx.coroutines.flow.FlowCollector

/** Logs that a collector has started listening to the event bus. */
internal class AnalyticsSDKListenForBusEventsClosure2 : suspend (FlowCollector<in BusEvent>) -> Unit {

    /**
     * Only logs the subscriber's class name; it emits nothing into the collector.
     */
    override suspend fun invoke(collector: FlowCollector<in BusEvent>) {
        TmoLog.d("EventBus: ${collector.javaClass.name}: Subscribed to event bus")
    }
}
