package com.valsaro.pr.mytmobile.cardengine.customview.switchview

import com.valsaro.cardengine.render.views.customviews.switchview.SwitchButton
import com.valsaro.cardengine.render.views.customviews.switchview.SwitchHandler
import com.valsaro.pr.androidcommon.concurrency.CoroutineScopeBuilder
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.eventbus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class TmoSwitchHandler(
    switchButton: SwitchButton,
    val eventBus: EventBus,
    val coroutineScope: CoroutineScope = CoroutineScopeBuilder.build(
        TmoSwitchHandler::class.java.simpleName
    )
) : SwitchHandler(switchButton) {

    /**
     * Subscription starts during construction, so events reach handleEvent before a subclass
     * constructor body has run; subclass state used there may still be uninitialised.
     */
    init {
        listenForBusEvents()
    }

    /**
     * Bus delivery goes through the coroutine collector instead, so the inherited listener hooks
     * stay empty to avoid a second delivery path.
     */
    override fun addEventBusListener() {
        // no-op
    }

    override fun removeEventBusListener() {
        // no-op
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
        coroutineScope.launch {
            // Forwards every bus event to handleEvent for as long as the scope lives
            eventBus.events.collect { handleEvent(it) }
        }
    }
}
