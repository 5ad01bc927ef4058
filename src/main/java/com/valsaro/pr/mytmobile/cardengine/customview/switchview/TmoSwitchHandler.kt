package com.valsaro.pr.mytmobile.cardengine.customview.switchview

import com.valsaro.cardengine.render.views.customviews.switchview.SwitchButton
import com.valsaro.cardengine.render.views.customviews.switchview.SwitchHandler
import com.valsaro.pr.androidcommon.concurrency.CoroutineScopeBuilder
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.eventbus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class TmoSwitchHandler(
    switchButton: SwitchButton,
    val eventBus: EventBus,
    val coroutineScope: CoroutineScope = CoroutineScopeBuilder.build(
        TmoSwitchHandler::class.java.simpleName
    )
) : SwitchHandler(switchButton) {

    private var busJob: Job? = null

    /**
     * Subscription starts during construction, so events reach handleEvent before a subclass
     * constructor body has run; subclass state used there may still be uninitialised.
     */
    init {
        listenForBusEvents()
    }

    /**
     * Bus delivery goes through the coroutine collector instead, so the inherited listener hooks
     * only start or stop that collector to avoid a second delivery path.
     */
    override fun addEventBusListener() {
        if (busJob?.isActive != true) {
            listenForBusEvents()
        }
    }

    override fun removeEventBusListener() {
        busJob?.cancel()
        busJob = null
    }

    override fun handleBusEvent(busEvent: BusEvent?) {
        // no-op
    }

    /**
     * Called for every event on the bus, unfiltered; implementations pick out the events they care
     * about.
     */
    abstract fun handleEvent(busEvent: BusEvent)

    fun listenForBusEvents() {
        busJob = coroutineScope.launch {
            // Forwards every bus event to handleEvent until the listener is removed or the scope ends
            eventBus.events.collect { handleEvent(it) }
        }
    }
}
