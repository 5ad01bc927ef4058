package com.valsaro.pr.androidcommon.statemachine.annotated

import android.util.ArrayMap
import com.valsaro.pr.androidcommon.concurrency.CoroutineScopeBuilder
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.eventbus.EventBus
import com.valsaro.pr.androidcommon.log.CommonSdkLog
import com.valsaro.pr.androidcommon.statemachine.BusEventsStateMachine
import com.valsaro.pr.androidcommon.statemachine.annotated.builder.StateMachineBuilder
import com.valsaro.pr.androidcommon.statemachine.annotated.builder.StateMachineEventHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
The StateMachine class is a concrete runtime representation of an annotated
State Machine.

It handles the changing of its current state.

It uses an [EventBus] for all communication both internally and externally.

State Machine [Transition] as well as [EnterState] methods are collected and
stored in separate maps for easy access by the runtime.

From a Threading perspective, the [StateMachine] MUST run inside a single threaded
context (it can run on a Thread, Handler Looper, or [CoroutineScope]).

In other words, only one even can be processed at a time by a [StateMachine].
However, a StateMachine can handle many different Events - just not simultaneous/
concurrent ones.

Each State Machine will be created with a unique [CoroutineScope] or it can
be provided at construction if you have a common scope across multiple machines
and/or components in your app.

This exposes a broadcastInitialized() public method but this is suspended
so it cannot be called outside a CoroutineScope.

 */
class StateMachine constructor (
  val name: String = "UNKNOWN",
  private val coroutineScope: CoroutineScope = CoroutineScopeBuilder.build(name)) {

  /**
   * Set by StateMachineBuilder.build() before addToEventBus, so handleEvent never reads it
   * uninitialized on that path. shutdown() sets it to the empty string.
   */
  lateinit var currentState: String
  var eventHandlerArrayMap: ArrayMap<String, StateMachineEventHandler>? = null
  var entryMethods: ArrayMap<String, Method>? = null
  var instance: AnnotatedStateMachine? = null
  private var shutDown: Boolean = false

  fun handleEvent(event: BusEvent) {

    // A null map means either build() never ran or shutdown() cleared it. Either way every event
    // is dropped.
    if (eventHandlerArrayMap == null) {
      CommonSdkLog.d("<StateMachine> Ignoring null event received on event bus")
      return
    }

    // The key is "state:event", for example "OFF:obd.event.osDetected". An event with no handler
    // for the current state is silently ignored.
    val transitionKey = StateMachineBuilder.buildTransitionKey(currentState, event.name)
    val handler = eventHandlerArrayMap!![transitionKey]

    if (handler != null) {
      val stateBeforeEventHandler = currentState
      CommonSdkLog.d("<StateMachine> ${currentState} -> ${event.name} -> ${handler.methodName} -> ${handler.nextState}")

      // The handler may itself call changeState or shutdown, so the state is captured beforehand
      // and shutDown is checked afterwards.
      handler.invoke(instance!!, event)

      if (!shutDown) {
        // If the handler already changed state, that change wins over the annotated nextState. The
        // entry method runs again here, even if changeState inside the handler already ran it.
        if (hasStateChanged(stateBeforeEventHandler)) {
          enterState(currentState)
        } else {
          changeState(handler.nextState)
        }
      } else {
        CommonSdkLog.e("<StateMachine> State machine was shutdown.")
      }
    }
  }

  /**
  Registers the state machine with and [EventBus] and makes itself
  a [CoroutineScope] subscriber to the bus.  Call this once only.
   */
  fun addToEventBus(eventBus: EventBus) {
    // All events are collected in one coroutine, so they are handled one at a time in order. A
    // second call would add a second collector, and each event would then be handled twice. The
    // collector subscribes before this returns, so the builder's initialized event reaches it.
    coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
      eventBus.events.collect {
        handleEvent(it)
      }
    }
  }

  /**
  Tests for a state transition by comparing the state before the event handler
  was invoked to the current state machine state. If they are different,
  a transition occurred.

  @param stateBeforeEventHandler State used before proceeding with the event
  handler invoke() method.
  @return true if the state machine transitioned.  False otherwise (same state).
   */
  fun hasStateChanged(stateBeforeEventHandler: String): Boolean {
    return currentState != stateBeforeEventHandler
  }

  /**
  Broadcasts an initialized event for this state machine
  on the event bus.

  @param eventBus The bus to broadcast this on
   */
  suspend fun broadcastInitialized(eventBus: EventBus) {
    eventBus.broadcast(BusEvent("statemachine.event.initialized", BusEventsStateMachine.Initialized(name)))
  }

  /**
  Changes the state from the one it's in to the one passed in.
  A noop occurs if the nextState is [Transition.IGNORE]. If the
  nextState equals the current state, no entry method is invoked.

  When a state changes, the appropriate [EnterState] method will
  be invoked.

  @param nextState The next state to change to
   */
  fun changeState(nextState:String) {
    // This check must run before the comparison below; otherwise currentState would be overwritten
    // with the IGNORE marker.
    if (nextState == Transition.IGNORE) return

    val nextStateIsDifferent = currentState != nextState
    currentState = nextState

    if (nextStateIsDifferent) {
      enterState(currentState)
    }
  }

  /**
  Checks for a State entry method registered for the given state and invokes it.

  @param newState The new state being entered.
   */
  fun enterState(newState:String) {
    // A state with no registered entry method is a no-op. Entry methods are invoked with no
    // arguments.
    val entryMethod = entryMethods?.get(newState)
    entryMethod?.let {
      try {
        CommonSdkLog.d("<StateMachine> State entry method: ${entryMethod.name}")
        // Failures are logged and swallowed, so a throwing entry method leaves the new state in
        // place.
        entryMethod.invoke(instance)
      } catch (e:IllegalAccessException) {
        CommonSdkLog.e("<StateMachine> ", e)
      } catch (e:InvocationTargetException) {
        CommonSdkLog.e("<StateMachine> ", e)
      }
    }
  }

  fun shutdown() {
    shutDown = true
    instance = null
    currentState = ""
    // The double-bang means a second call to shutdown, or a call before build(), throws. The flag
    // is set first, so a handler running shutdown stops the state change that follows it.
    eventHandlerArrayMap!!.clear()
    eventHandlerArrayMap = null
    coroutineScope.cancel(CancellationException("Shutdown by app"))
  }
}
