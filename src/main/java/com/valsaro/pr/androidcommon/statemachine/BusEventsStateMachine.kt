package com.valsaro.pr.androidcommon.statemachine

import com.valsaro.pr.androidcommon.eventbus.BusEventData

/**
 * Event keys and payloads a state machine posts on the bus when it is initialized or stopped.
 */
object BusEventsStateMachine {

    /**
     * Key for the event carrying an Initialized payload.
     */
    const val INITIALIZED = "statemachine.event.initialized"

    data class Initialized(
        /** Name of the state machine that has been initialized. */
        @JvmField var name: String = ""
    ) : BusEventData

    /**
     * Key for the event carrying a Stopped payload.
     */
    const val STOPPED = "statemachine.event.stopped"

    data class Stopped(
        /** Name of the state machine that has been stopped. */
        @JvmField var name: String = ""
    ) : BusEventData
}
