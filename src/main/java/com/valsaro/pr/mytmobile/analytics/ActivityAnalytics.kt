/*
 * Listens on the injected event bus for activity lifecycle events and forwards them to Analytics.
 * Create and destroy events report the activity class name. Resume and pause events report a
 * page-view start and stop only when the event's CTA carries a payload title. Nothing is collected
 * until initListener is called; it launches a coroutine that collects the bus flow through
 * BusEventCollector, which passes each event to handleBusEvent to be dispatched by name.
 */
package com.valsaro.pr.mytmobile.analytics

import androidx.annotation.VisibleForTesting
import com.valsaro.pr.androidcommon.concurrency.CoroutineScopeBuilder
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.eventbus.EventBus
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.memory.ManagedInstance
import com.valsaro.pr.mytmobile.common.activity.BusEventsActivityLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object ActivityAnalytics : ManagedInstance, KoinComponent {

    private val eventBus: EventBus by inject()
    /**
     * The scope is named after this object's simple class name and is used only by initListener to
     * run the collector.
     */
    private val coroutineScope: CoroutineScope =
        CoroutineScopeBuilder.build(ActivityAnalytics::class.java.simpleName)

    override fun onTrimMemory(level: Int) {
        // not used
    }

    /**
     * True only when the data, its cta, the ctaPayload and the title are all non-null, so the
     * later cta!! in the pause and resume handlers cannot throw once this check passes.
     */
    private fun hasCtaTitle(data: BusEventsActivityLifecycle.Data?) = data?.cta?.ctaPayload?.title != null

    private fun onActivityCreate(busEvent: BusEvent) {
        // The create and destroy handlers require the event to carry Data with a non-null
        // className; otherwise the !! throws inside the collecting coroutine.
        busEvent.getData(BusEventsActivityLifecycle.Data::class.java)!!.run {
            Analytics.activityLaunch(className!!, this@ActivityAnalytics.javaClass)
        }
    }

    private fun onActivityDestroy(busEvent: BusEvent) {
        busEvent.getData(BusEventsActivityLifecycle.Data::class.java)!!.run {
            Analytics.activityDestroy(className!!, this@ActivityAnalytics.javaClass)
        }
    }

    private fun onActivityPause(busEvent: BusEvent) {
        busEvent.getData(BusEventsActivityLifecycle.Data::class.java).also {
            // The page-view stop is keyed by the CTA id, the same key that onActivityResume uses
            // to start it.
            if (hasCtaTitle(it)) Analytics.trueNativePageViewStop(it!!.cta!!.ctaId, this.javaClass)
        }
    }

    private fun onActivityResume(busEvent: BusEvent) {
        busEvent.getData(BusEventsActivityLifecycle.Data::class.java).also {
            if (hasCtaTitle(it)) Analytics.trueNativePageViewStart(it!!.cta!!.ctaId, this.javaClass)
        }
    }

    @VisibleForTesting
    fun handleBusEvent(event: BusEvent) {
        // Names must match exactly, and events with any other name are ignored.
        when (event.name) {
            "activity.event.on_destroy" -> onActivityDestroy(event)
            "activity.event.on_create" -> onActivityCreate(event)
            "activity.event.on_resume" -> onActivityResume(event)
            "activity.event.on_pause" -> onActivityPause(event)
        }
    }

    private suspend fun listenForBusEvents() {
        eventBus.events
            .onSubscription {
                TmoLog.d("EventBus: ${this@ActivityAnalytics::class.simpleName}: Subscribed to event bus")
            }
            .onCompletion {
                TmoLog.d("EventBus: ${this@ActivityAnalytics::class.simpleName}: Done listening to event bus")
            }
            .collect(BusEventCollector)
    }

    /**
     * Adapts flow collection to handleBusEvent, so events are handled one at a time in the order
     * the bus emits them.
     */
    private object BusEventCollector: FlowCollector<BusEvent> {
        override suspend fun emit(value: BusEvent) {
            handleBusEvent(value)
        }
    }

    fun initListener() {
        // Each call launches a separate collecting coroutine, which runs until coroutineScope is
        // cancelled or the bus flow completes.
        coroutineScope.launch {
            listenForBusEvents()
        }
    }
}
