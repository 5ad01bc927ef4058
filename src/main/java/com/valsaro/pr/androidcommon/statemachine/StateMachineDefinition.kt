/*
 * Holds one named state machine: its transitions, initial state, context and event-name sets, and
 * derives from them the states, event names and a keyed transition map. Construction runs in
 * declaration order: the sets are wrapped read-only, states and event names are computed, external
 * and sticky event names are checked against the known events, optional validation rejects
 * duplicate names and unreachable states, then the transition map is built and the PlantUML
 * diagram is optionally logged. A failed check throws InvalidStateMachineException, so an instance
 * exists only after the event checks and any enabled validation pass.
 */
package com.valsaro.pr.androidcommon.statemachine

import com.valsaro.pr.androidcommon.log.CommonSdkLog
import java.lang.reflect.Type
import java.util.Collections.unmodifiableSet

/**
 * This container class holds complete state machine definition. With static checks and state machine validation
 * also included.
 */
class StateMachineDefinition<
        TContext : StateMachineContext,
        TEventAcceptor : EventAcceptor<TContext>,
        TAction : Action<TContext>,
        TState : State<TContext, TAction>,
        TTransition : Transition<TContext, TEventAcceptor, TAction, TState>>
/**
 * Being internal, code outside the module reaches it through StateMachineDefinitionBuilder, which
 * supplies the required arguments as non-null values.
 */
internal constructor(
        /** State machine name. */
        @JvmField val name: String,
        /** Set of state machine transitions. Multiple transitions with the same state pairs (S1->S2, S1->S2) are allowed. */
        transitions: Set<TTransition>,
        /** Initial value of state machine context/parameters. */
        @JvmField val stateMachineContext: TContext,
        /** Initial state of the machine. */
        @JvmField val initialState: TState,
        /** Names of required external events */
        wantedExternalEventNames: Set<String>?,
        /** Set of standard events that shall be stored as sticky events in bus */
        stickyEventNames: Set<String>?,
        /**
         * Type of the stored restore data.
         */
        @JvmField val restoreBundleType: Type?,
        shouldValidate: Boolean,
        shouldLogPlantUml: Boolean
) {

    /**
     * Read-only view over the given set; computeStates, computeEventNames, buildTransitionMap and
     * toPlantUml all iterate it.
     */
    @JvmField val transitions = unmodifiableSet(transitions)

    /**
     * A null argument becomes an empty set, so the external-event check has nothing to report.
     */
    @JvmField val wantedExternalEventNames = wantedExternalEventNames?.let { unmodifiableSet(it) } ?: object : HashSet<String>() { }

    /**
     * A null argument becomes an empty set, so the sticky-event check has nothing to report.
     */
    @JvmField val stickyEventNames = stickyEventNames?.let { unmodifiableSet(it) } ?: HashSet<String>()

    /// Computed set of states based on given transitions for convenience.
    @JvmField val states = computeStates()

    /// Computed set of events based on given transitions for convenience.
    @JvmField val eventNames = computeEventNames()

    /**
     * This block must stay below states and eventNames, because Kotlin runs initializers top to
     * bottom and the checks read eventNames. The two event checks run even when shouldValidate is
     * false.
     */
    init {
        checkExternalEvents()
        checkStickyEvents()
        // Validate the state machine if enabled.
        if (shouldValidate) {
            validate()
        }
    }

    /// Transition map used in runtime around state machine.
    @JvmField val transitionMap = buildTransitionMap()

    /**
     * Placed after transitionMap, so the diagram is logged only for a definition that passed every
     * check.
     */
    init {
        if (shouldLogPlantUml) {
            CommonSdkLog.d(toPlantUml())
        }
    }

    /**
     * Duplicate event names collapse, so two transitions on the same event give one entry.
     */
    private fun computeEventNames(): Set<String> {
        val map = HashSet<String>()
        transitions.forEach { transition -> map.add(transition.eventName) }
        return map
    }

    /**
     * Depth-first walk that deletes from states every state reachable from state. Each call passes
     * on only the transitions that do not end in the current state, so a cycle cannot lead back.
     * For A->B and B->A starting at A, A is removed, and the call for B no longer sees B->A, so it
     * stops. States are compared by identity.
     */
    private fun removeReachable(state: TState, states: MutableCollection<TState>, transitions: Collection<TTransition>) {
        states.remove(state)
        val otherTransitions = transitions.filter { it.finalState !== state }
        transitions.filter { it.initialState === state }.forEach { transition ->
            removeReachable(transition.finalState, states, otherTransitions)
        }
    }

    /**
     * Collects both ends of every transition, so a state that no transition uses is absent, even
     * the initial state.
     */
    private fun computeStates(): Set<TState> {
        val states = HashSet<TState>()
        transitions.forEach { transition ->
            states.add(transition.initialState)
            states.add(transition.finalState)
        }
        return states
    }

    /**
     * Keys come from StateMachine.buildTransitionKey; when two transitions give the same key, the
     * one iterated later replaces the earlier.
     */
    private fun buildTransitionMap(): Map<String, TTransition> {
        val map = HashMap<String, TTransition>()
        transitions.forEach { transition -> map[StateMachine.buildTransitionKey(transition)] = transition }
        return map
    }

    /**
     * Catches distinct state objects that share a name, which the state set can hold side by side.
     */
    private fun checkDuplicateStates() {
        val names = HashSet<String>()
        states.forEach { state ->
            val name = state.name
            if (!names.add(name)) {
                throw InvalidStateMachineException("Duplicate state: $name")
            }
        }
    }

    /**
     * Transition names are "initial:event:final", so two transitions with the same states and
     * event fail here even when their acceptors or actions differ.
     */
    private fun checkDuplicateTransitions() {
        val names = HashSet<String>()
        transitions.forEach { transition ->
            val name = transition.name
            if (!names.add(name)) {
                throw InvalidStateMachineException("Duplicate transition: $name")
            }
        }
    }

    /**
     * Works on a copy so the definition's states stay intact. Whatever the walk from initialState
     * leaves behind is unreachable and is listed in the exception.
     */
    private fun checkReachable() {
        val states = ArrayList(states)
        removeReachable(initialState, states, transitions)
        if (!states.isEmpty()) {
            val exceptionMessage = StringBuilder()
            exceptionMessage.append("Unreachable states: ")
            var first = true
            states.forEach { state ->
                if (first) {
                    first = false
                } else {
                    exceptionMessage.append(", ")
                }
                exceptionMessage.append(state.toString())
            }
            throw InvalidStateMachineException(exceptionMessage.toString())
        }
    }

    /**
     * Generate Plant UML definition that can be used for graphics generation.
     */
    fun toPlantUml(): String {
        // Emits the initial-state arrow, then one arrow per ordered state pair, labelled with that
        // pair's events in sorted order.
        val sb = StringBuilder()
        sb.appendLine()
        sb.appendLine("@startuml")
        sb.appendLine("title State machine diagram: $name")
        sb.appendLine("[*] --> ${initialState.name}")
        val stateToTransitionsMap = HashMap<String, ArrayList<String>>()
        transitions.forEach { transition ->
            val initialState = transition.initialState.name
            val finalState = transition.finalState.name
            val key = "${initialState}:::${finalState}"
            // Transitions whose two state names are equal ignoring case are left out, so
            // self-loops never appear in the diagram.
            if (!initialState.equals(finalState, ignoreCase = true)) {
                val events = stateToTransitionsMap.getOrPut(key, { ArrayList<String>() })
                events.add(transition.eventName)
                events.sort()
            }
        }
        stateToTransitionsMap.forEach { entry ->
            val state = entry.key.split(":::")
            sb.append("${state[0]}").append(" --> ").append("${state[1]} : ")
            // Appends a literal backslash-n after each event, which PlantUML reads as a line break
            // in the label. For A->B on "b" and "a", the line is "A --> B : a\nb\n".
            entry.value.forEach { event -> sb.append(event).append("\\n") }
            sb.appendLine()
        }
        sb.appendLine("@enduml")
        return sb.toString()
    }

    /**
     * Runs only when shouldValidate is true; each check throws on the first problem it finds.
     */
    private fun validate() {
        checkDuplicateStates()
        checkDuplicateTransitions()
        checkReachable()
    }

    /// Checks if all sticky events are known in transitions.
    private fun checkStickyEvents() {
        // Sticky names minus the known event names. For sticky {x, y} and events {x}, it throws
        // "Unknown sticky events: y".
        val unknownEventNames = HashSet<String>(stickyEventNames).apply { removeAll(eventNames) }
        if (unknownEventNames.isNotEmpty()) {
            val exceptionMessage = StringBuilder()
            exceptionMessage.append("Unknown sticky events: ")
            var first = true
            unknownEventNames.forEach { eventName ->
                if (first) {
                    first = false
                } else {
                    exceptionMessage.append(", ")
                }
                exceptionMessage.append(eventName)
            }
            throw InvalidStateMachineException(exceptionMessage.toString())
        }
    }

    /// Checks if all required external events are known in transitions.
    private fun checkExternalEvents() {
        // Wanted names minus the known event names. For wanted {x, y} and events {x}, it throws
        // "Unknown external events: y".
        val unknownEventNames = HashSet<String>(wantedExternalEventNames).apply { removeAll(eventNames) }
        if (unknownEventNames.isNotEmpty()) {
            val exceptionMessage = StringBuilder()
            exceptionMessage.append("Unknown external events: ")
            var first = true
            unknownEventNames.forEach { eventName ->
                if (first) {
                    first = false
                } else {
                    exceptionMessage.append(", ")
                }
                exceptionMessage.append(eventName)
            }
            throw InvalidStateMachineException(exceptionMessage.toString())
        }
    }
}
