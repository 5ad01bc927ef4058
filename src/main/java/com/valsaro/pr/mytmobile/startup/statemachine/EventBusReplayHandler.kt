package com.valsaro.pr.mytmobile.startup.statemachine

import com.valsaro.pr.androidcommon.concurrency.CoroutineScopeBuilder
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.eventbus.EventBus
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.utils.LogTag
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

/**
 * Remembers the last event of each name seen on the bus, so it can be broadcast again on request,
 * and holds events that must wait for another event: each waits until an event of the named kind
 * has been seen, and is broadcast at once if one already was.
 */
class EventBusReplayHandler @JvmOverloads constructor(
    private val eventBus: EventBus = KoinJavaComponent.get(EventBus::class.java)
) {
    private val scope = CoroutineScopeBuilder.build(EventBusReplayHandler::class.java.simpleName)
    private val lastEvents = HashMap<String, BusEvent>()
    private val waiting = HashMap<String, MutableList<BusEvent>>()
    private var listening: Job? = null

    /**
     * Starts collecting the bus in the background and returns at once; a second call while the
     * first collection runs does nothing.
     */
    fun listenForBusEvents() {
        if (listening?.isActive == true) return
        listening = scope.launch {
            eventBus.events.collect { onBusEvent(it) }
        }
    }

    /**
     * Broadcasts [event] once an event named [afterEventName] has been seen on the bus.
     */
    fun addReplayBusEventAfter(event: BusEvent, afterEventName: String) {
        val seen = synchronized(this) {
            lastEvents.containsKey(afterEventName).also { seen ->
                if (!seen) waiting.getOrPut(afterEventName) { ArrayList() }.add(event)
            }
        }
        if (seen) {
            TmoLog.d(LogTag.EVENT_BUS_REPLAY + "$afterEventName already seen, broadcasting $event")
            eventBus.broadcastDefaultScope(event)
        } else {
            TmoLog.d(LogTag.EVENT_BUS_REPLAY + "$event waits for $afterEventName")
        }
    }

    /**
     * Broadcasts again the last event named [eventName]; nothing happens if none was seen yet.
     */
    fun replaySpecificEvent(eventName: String) {
        val event = synchronized(this) { lastEvents[eventName] }
        if (event == null) {
            TmoLog.d(LogTag.EVENT_BUS_REPLAY + "no $eventName to replay")
            return
        }
        TmoLog.d(LogTag.EVENT_BUS_REPLAY + "replaying $event")
        eventBus.broadcastDefaultScope(event)
    }

    private fun onBusEvent(event: BusEvent) {
        val released = synchronized(this) {
            lastEvents[event.name] = event
            waiting.remove(event.name)
        }
        released?.forEach {
            TmoLog.d(LogTag.EVENT_BUS_REPLAY + "${event.name} seen, broadcasting $it")
            eventBus.broadcastDefaultScope(it)
        }
    }
}
