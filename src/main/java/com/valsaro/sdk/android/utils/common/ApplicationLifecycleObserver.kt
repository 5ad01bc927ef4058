/*
 * Turns application lifecycle callbacks into named event bus broadcasts and keeps a foreground
 * flag. Start and resume both set the flag, and only stop clears it, so a pause alone leaves it
 * set.
 */
package com.valsaro.sdk.android.utils.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.eventbus.EventBus
import java.util.concurrent.atomic.AtomicBoolean

/**Use this observer to detect general app lifecycle changes by listening
 * to events concerning application as a whole.
 */
class ApplicationLifecycleObserver(private val eventBus: EventBus) : LifecycleObserver {

    /**
     * Atomic so isInForeground can be read from any thread while lifecycle callbacks write it.
     */
    private val inForeground = AtomicBoolean(false)

    fun isInForeground(): Boolean = inForeground.get()
    /**
     * The event is broadcast before the flag changes, so a listener that reads isInForeground
     * while handling it synchronously still sees the old state.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onEnterApplicationResumed() {
        eventBus.broadcastDefaultScope(BusEvent("application.event.resumed"))
        inForeground.set(true)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onEnterBackground() {
        eventBus.broadcastDefaultScope(BusEvent("application.event.background"))
        inForeground.set(false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onEnterForeground() {
        eventBus.broadcastDefaultScope(BusEvent("application.event.foreground"))
        inForeground.set(true)
    }


}
