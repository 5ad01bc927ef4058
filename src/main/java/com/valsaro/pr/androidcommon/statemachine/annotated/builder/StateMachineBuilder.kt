package com.valsaro.pr.androidcommon.statemachine.annotated.builder

import android.util.ArrayMap
import com.valsaro.pr.androidcommon.eventbus.EventBus
import com.valsaro.pr.androidcommon.statemachine.InvalidStateMachineException
import com.valsaro.pr.androidcommon.statemachine.annotated.AnnotatedStateMachine
import com.valsaro.pr.androidcommon.statemachine.annotated.EnterState
import com.valsaro.pr.androidcommon.statemachine.annotated.StateMachine
import com.valsaro.pr.androidcommon.statemachine.annotated.Transition
import com.valsaro.pr.androidcommon.string.Strings
import java.lang.reflect.Method

/**
This is the preferred way to create a State Machine.  This avoids exposing the StateMachine
to NULL or incomplete state. Must call withEventBus() before calling build() to create a
state machine.  Each build will also create a unique [CoroutineScope] for the runtime.
 */
class StateMachineBuilder  {

  private var annotatedStateMachine:AnnotatedStateMachine? = null
  private var eventBus: EventBus? = null

  companion object {
    /**
     * Joining with ":" means a state or event name containing ":" could produce the same key as a
     * different pair.
     */
    @JvmStatic
    fun buildTransitionKey(state:String, event:String): String {
      return "$state:$event"
    }
  }

  /**
  Collects the methods annotated with [EnterState] keyed by their state.

  @param annotatedStateMachine The instance to process
  @throws InvalidStateMachineException if an entry method has parameters
   or duplicate annotations exist.
   */
  fun collectEntryMethods(annotatedStateMachine: AnnotatedStateMachine?): ArrayMap<String, Method> {
    val entryMethods = ArrayMap<String, Method>()

    annotatedStateMachine?.let {
      // declaredMethods covers only the concrete class, not superclasses, so annotated methods
      // that are inherited are never found.
      val methods:Array<Method> = it::class.java.declaredMethods
      for (method in methods) {
        val nullableEntryStateAnnotation = method.getAnnotation(EnterState::class.java)

        nullableEntryStateAnnotation?.let { entryStateAnnotation ->
          val parms = method.parameterTypes

          if (parms.isNotEmpty()) {
            throw InvalidStateMachineException("State entry method ${method.name} must have no parameters.")
          }

          if (entryMethods.containsKey(entryStateAnnotation.state)) {
            throw InvalidStateMachineException("Duplicate annotation. Must only have 1 @EnterState(state=\"${entryStateAnnotation.state}\").")
          } else {
            // Needed so that private annotated methods, as in the examples, can be invoked through
            // reflection.
            if (!method.isAccessible) {
              method.isAccessible = true
            }

            entryMethods.put(entryStateAnnotation.state, method)
          }
        }
      }
    }

    return entryMethods
  }

  /**
  Validates that an initial State is in the AnnotatedStateMachine instance

  @param annotatedStateMachine The instance to validate
  @throws InvalidStateMachineException if the instance is null or the
   initialState is null/empty
   */
  fun validateInitialState(annotatedStateMachine: AnnotatedStateMachine?): String {
    if (annotatedStateMachine == null) {
      throw InvalidStateMachineException("Invalid state machine instance")
    }

    val initialState = annotatedStateMachine.getInitialState()

    if (Strings.isNullOrEmpty(initialState)) {
      throw InvalidStateMachineException("StateMachine initialState cannot be null/empty String!")
    }

    return initialState
  }

  /**
   * The order matters. Validation throws before anything is created, and the machine subscribes to
   * the bus before the initialized event is broadcast, so it can receive its own event.
   */
  @Throws(InvalidStateMachineException::class)
  suspend fun build(): StateMachine {
    if (eventBus == null) {
      throw InvalidStateMachineException("Must call withEventBus() before build()!")
    }

    val stateMachineName = validateStateMachineName(annotatedStateMachine)
    val initialState = validateInitialState(annotatedStateMachine)
    val transitionArrayMap = collectTransitions(annotatedStateMachine)
    val entryArrayMap = collectEntryMethods(annotatedStateMachine)

    val stateMachine = StateMachine(stateMachineName)
    stateMachine.instance = annotatedStateMachine
    stateMachine.currentState = initialState
    stateMachine.eventHandlerArrayMap = transitionArrayMap
    stateMachine.entryMethods = entryArrayMap

    stateMachine.addToEventBus(eventBus!!)

    // This suspends until the bus accepts the event, so build() must be called from a coroutine.
    stateMachine.broadcastInitialized(eventBus!!)

    return stateMachine
  }

  /**
  Validates that a state machine name is in the AnnotatedStateMachine instance

  @param annotatedStateMachine The instance to validate
  @throws InvalidStateMachineException if the instance is null or the
  stateMachineName is null/empty
   */
  fun validateStateMachineName(annotationStateMachine: AnnotatedStateMachine?): String {
    if (annotationStateMachine == null) {
      throw InvalidStateMachineException("Invalid state machine instance")
    }

    val stateMachineName = annotationStateMachine.getStateMachineName()

    if (Strings.isNullOrEmpty(stateMachineName)) {
      throw InvalidStateMachineException("State Machine name cannot be null/empty String!")
    }

    return stateMachineName
  }

  /**
  Collects all methods within the annotatedStateMachine that are marked or annotated with [Transition] and
  returns them in a mapped array.  For example, if within an annotated state machine, there is
  a method annotated as such:

  ```kotlin
  @Transition(currentState= "OFF", event= "obd.event.osDetected", nextState="BECOMING_ACTIVE")
  private fun onOsDetectedEvent(event: BusEvent) {
     ...
  }
  ```
  This creates a map with a key of "OFF:obd.event.osDetected" that maps to the handler method and the
  nextState. When an event is received, the current state and event name are combined as a key.
  This is used to lookup a handler and Transition to the nextState.

  @param annotatedStateMachine The instance to process
  @return A map of Transition keys and their associated [StateMachineEventHandler].
   */
  fun collectTransitions(annotatedStateMachine: AnnotatedStateMachine?): ArrayMap<String, StateMachineEventHandler> {
    var eventsHandledByStateMachine = ArrayMap<String, StateMachineEventHandler>()

    if (annotatedStateMachine == null) {
      return eventsHandledByStateMachine
    }

    val methods:Array<Method> = annotatedStateMachine::class.java.declaredMethods
    for (method in methods) {
      val nullableTransitionAnnotation = method.getAnnotation(Transition::class.java)

      nullableTransitionAnnotation?.let { transition ->
        // ensure (BusEvent)
        if (method.parameterTypes.size != 1) {
          throw InvalidStateMachineException("Method ${method.name} must have only 1 argument of type BusEvent.class.")
        }

        val currentState = transition.currentState
        if (Strings.isNullOrEmpty(currentState)) {
          throw InvalidStateMachineException("@Transition(currentState) cannot be null/empty String")
        }

        val eventName = transition.event
        if (Strings.isNullOrEmpty(eventName)) {
          throw InvalidStateMachineException("@Transition(event) cannot be null/empty String")
        }

        val nextState = transition.nextState
        if (Strings.isNullOrEmpty(nextState)) {
          throw InvalidStateMachineException("@Transition(nextState) cannot be null/empty String")
        }

        // Duplicate keys are not rejected: a later method with the same state:event silently
        // replaces the earlier one, in reflection order. This differs from collectEntryMethods,
        // which throws on duplicates.
        val transitionKey = buildTransitionKey(currentState, eventName)

        if (!method.isAccessible) {
          method.isAccessible = true
        }

        eventsHandledByStateMachine.put(transitionKey, StateMachineEventHandler(method, nextState))
      }
    }

    return eventsHandledByStateMachine
  }

  fun withClass(annotatedStateMachine: AnnotatedStateMachine) : StateMachineBuilder {
    this.annotatedStateMachine = annotatedStateMachine

    return this
  }

  fun withEventBus(eventBus: EventBus) : StateMachineBuilder {
    this.eventBus = eventBus

    return this
  }
}
