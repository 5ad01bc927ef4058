package com.valsaro.pr.androidcommon.statemachine

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import kotlinx.coroutines.CoroutineScope

/**
 * What an action may do with the machine that runs it.
 */
interface InteractiveStateMachine {
    val name: String

    /** The scope an action launches its background work in. */
    val coroutineScope: CoroutineScope

    fun isStopped(): Boolean

    /** Queues [event] for this machine only. */
    fun reportEvent(event: BusEvent)

    /** Sends [event] on the app's event bus. */
    fun broadcastEvent(event: BusEvent)

    fun stop()
}
