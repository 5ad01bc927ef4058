/*
 * Base fragment that logs each lifecycle callback, broadcasts a start event on the shared event
 * bus, and ties bus listening and redaction to the lifetime of the fragment's view. When the view
 * is created, events from the bus are collected at the lifecycle state given by
 * lifecycleStateEventBusRegistration and passed to handleBusEvent, which subclasses override.
 * Redaction is switched on after the view is created and off before it is destroyed. Subclasses
 * that override onCreate or handleBusEvent must call super.
 */
package com.valsaro.pr.mytmobile.common.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.eventbus.EventBus
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.quarara.data.QuararaRedactionRepository
import com.valsaro.pr.mytmobile.common.activity.BusEventsFragment
import com.valsaro.pr.mytmobile.extensions.collectFlow
import com.valsaro.pr.mytmobile.pririmex.TmoPririmex
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onSubscription
import org.koin.android.ext.android.inject

abstract class TMobileFragment : Fragment() {

    val tmoPririmex: TmoPririmex by inject()
    val quararaRedaction: QuararaRedactionRepository by inject()
    val eventBus: EventBus by inject()

    /**
     * Reading eventBus here resolves the lazy Koin injection when the fragment is constructed, not
     * when it attaches. The added hooks only log, once for each collection of the flow.
     */
    private val eventsFlow: Flow<BusEvent> = eventBus.events
        .onSubscription { log("Subscribed to event bus") }
        .onCompletion { log("Done listening to event bus") }

    /**
     * Subclasses override this to change the lifecycle state that bus collection is tied to. It is
     * read each time observeEventBus runs.
     */
    open val lifecycleStateEventBusRegistration: Lifecycle.State = Lifecycle.State.STARTED

    override fun onAttach(context: Context) {
        TmoLog.v("Attached ${javaClass.simpleName}, $tag")
        super.onAttach(context)
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TmoLog.v("Created ${javaClass.simpleName}, $tag")
    }

    override fun onDestroy() {
        TmoLog.v("Destroyed ${javaClass.simpleName}, $tag")
        super.onDestroy()
    }

    override fun onDestroyView() {
        TmoLog.v("View destroyed ${javaClass.simpleName}, $tag")
        // This pairs with the enable call in onViewCreated, so redactions stay on only while a
        // view exists.
        configureRedaction(false)
        super.onDestroyView()
    }

    override fun onDetach() {
        TmoLog.v("Detached ${javaClass.simpleName}, $tag")
        super.onDetach()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        TmoLog.v("Hidden changed ${javaClass.simpleName}, $tag, $hidden")
        super.onHiddenChanged(hidden)
    }

    override fun onPause() {
        TmoLog.v("Paused ${javaClass.simpleName}, $tag")
        super.onPause()
    }

    override fun onResume() {
        TmoLog.v("Resumed ${javaClass.simpleName}, $tag")
        super.onResume()
    }

    override fun onStart() {
        TmoLog.v("Started ${javaClass.simpleName}, $tag")
        super.onStart()
        // The event is sent after super.onStart, so receivers see a fragment that has already
        // started.
        sendFragmentLifecycleEvent("fragment.event.on_start")
    }

    override fun onStop() {
        TmoLog.v("Stopped ${javaClass.simpleName}, $tag")
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TmoLog.v("View Created ${javaClass.simpleName}, $tag")

        observeEventBus()
        configureRedaction(true)
    }

    open fun sendFragmentLifecycleEvent(eventName: String) {
        // The data carries the class name and the fragment's toString value, which lets receivers
        // tell apart two instances of the same class.
        eventBus.broadcastDefaultScope(
            BusEvent(
                eventName, BusEventsFragment.Data().apply {
                    this@apply.className = this@TMobileFragment.javaClass.simpleName
                    this@apply.fragmentReference = this@TMobileFragment.toString()
                }
            )
        )
    }

    /**
     * Override this function and implement the behavior
     * */
    @CallSuper
    open fun handleBusEvent(event: BusEvent) {
        log("Event received from event bus")
    }

    /**
     * Enables or disables the quarara redactions configured for this fragment.
     */
    open fun configureRedaction(enable: Boolean) {
        quararaRedaction.setFragmentRedactionsAsConfigured(this, enable)
    }

    /**
     * This runs on every view creation.
     */
    fun observeEventBus() {
        collectFlow(eventsFlow, lifecycleStateEventBusRegistration) { event -> handleBusEvent(event) }
    }

    /**
     * Finishes the hosting activity unless it is already finishing
     */
    fun finish() {
        // This does nothing when the fragment has no activity, such as after it is detached.
        activity?.takeIf { !it.isFinishing }?.finish()
    }

    private fun log(message: String) {
        // The value of this::class.simpleName is null for anonymous subclasses, so "null" is
        // logged in that case.
        TmoLog.d("EventBus: ${this::class.simpleName}: $message")
    }
}
