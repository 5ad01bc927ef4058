/*
 * Fires an event bus broadcast in a new coroutine, so callers neither suspend nor wait for
 * delivery.
 */
package com.valsaro.pr.mytmobile.extensions

import androidx.lifecycle.LifecycleCoroutineScope
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.eventbus.EventBus
import kotlinx.coroutines.launch

fun LifecycleCoroutineScope.broadcast(eventBus: EventBus, event: BusEvent) {
    launch {
        eventBus.broadcast(event)
    }
}
