/*
 * Turns process lifecycle callbacks into event-bus broadcasts and keeps a process-wide foreground
 * flag that isInForeground reads. Start and resume set the flag true and stop sets it false.
 * Resume also stores the current time in preferences on a background dispatcher.
 */
package com.valsaro.pr.mytmobile.application

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.valsaro.pr.androidcommon.concurrency.CommonThreadPoolExecutor
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.eventbus.EventBus
import com.valsaro.pr.mytmobile.preferences.datastore.PririmexDataStorePreferences

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Observer for application lifecycle events; static functions for determining
 * current app state and publishing events when app is resumed, foregrounded,
 * or backgrounded.
 */
class ApplicationLifecycleObserver : LifecycleObserver, KoinComponent {
    private val eventBus: EventBus by inject()
    private val preferences: PririmexDataStorePreferences by inject()

    /**
     * A dispatcher on a dedicated thread pool, so the preferences write below runs off the
     * callback thread. Each resume launches its coroutine in a fresh scope on it.
     */
    private val dispatcher: CoroutineDispatcher = CommonThreadPoolExecutor(this::class.java.simpleName).asCoroutineDispatcher()

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onEnterApplicationResumed() {
        eventBus.broadcastDefaultScope(BusEvent("application.event.resumed"))
        inForeground.set(true)
        CoroutineScope(dispatcher).launch {
         // Stores the resume instant as epoch milliseconds. The write finishes asynchronously,
         // after this method has returned.
         preferences.saveElapsedTime(System.currentTimeMillis())
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onEnterBackground() {
        eventBus.broadcastDefaultScope(BusEvent("application.event.background"))
        inForeground.set(false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onEnterForeground() {
        eventBus.broadcastDefaultScope(BusEvent("application.event.foreground"))
        // Start comes before resume, so the flag is already true by the time the resume handler
        // sets it again.
        inForeground.set(true)
    }

    companion object {
        /**
         * Lives in the companion, so every instance shares it. It is false until the first start
         * or resume callback, so the app reads as backgrounded before then.
         */
        private val inForeground = AtomicBoolean(false)

        fun isInForeground(): Boolean = inForeground.get()
    }
}
