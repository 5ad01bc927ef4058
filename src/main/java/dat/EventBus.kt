package dat

import com.valsaro.datsdk.kiss.bus.EventBroadcastChannel

/**
 * Bus the DAT SDK operations report on: a broadcast channel of [Event]s, each subscriber
 * filtering by event type.
 */
class EventBus : EventBroadcastChannel<Event>()
