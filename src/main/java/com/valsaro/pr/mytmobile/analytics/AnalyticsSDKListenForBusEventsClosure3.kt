package com.valsaro.pr.mytmobile.analytics

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog

import kotlinx.coroutines.flow.FlowCollector

/** Logs that a collector has stopped listening to the event bus. */
internal class AnalyticsSDKListenForBusEventsClosure3 : suspend (FlowCollector<in BusEvent>, Throwable?) -> Unit {

    /**
     * The throwable is ignored, so normal completion and failure log the same message.
     */
    override suspend fun invoke(collector: FlowCollector<in BusEvent>, e: Throwable?) {
        TmoLog.d("EventBus: ${collector.javaClass.name}: Done listening to event bus")
    }
}
