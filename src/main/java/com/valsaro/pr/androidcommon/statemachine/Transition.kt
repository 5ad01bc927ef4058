package com.valsaro.pr.androidcommon.statemachine

import java.util.Collections

/**
 * Moves from initialState to finalState on eventName, optionally gated by an acceptor and running
 * actions in list order.
 */
open class Transition<TContext : StateMachineContext, TEventAcceptor : EventAcceptor<TContext>, TAction : Action<TContext>, TState : State<TContext, TAction>>(
        /** This is initial state for the transition */
        val initialState: TState,
        /** Event name acceptor/name */
        val eventName: String,
        /** Optional event acceptor. */
        val eventAcceptor: TEventAcceptor?,
        /** These actions will be performed in order they're written during this transition. Can be empty/null. */
        val actions: List<TAction>?,
        /** This is final state for the transition */
        val finalState: TState
) {

    /** Convenience constructor for single action transitions */
    constructor(initialState: TState,
                eventName: String,
                eventAcceptor: TEventAcceptor?,
                action: TAction?,
                finalState: TState)
            : this(initialState, eventName, eventAcceptor, action?.let { Collections.unmodifiableList(listOf(it)) } ?: ArrayList(), finalState) { }

    /** Convenience constructor for single action transitions, to skip Optional Event Acceptor */
    constructor(initialState: TState,
                eventName: String,
                action: TAction?,
                finalState: TState)
            : this(initialState, eventName, null, action, finalState) { }

    /** Convenience constructor to skip Actions */
    constructor(initialState: TState,
                eventName: String,
                eventAcceptor: TEventAcceptor?,
                finalState: TState)
            : this(initialState, eventName, eventAcceptor, ArrayList(), finalState) { }

    /** Convenience constructor to skip Actions and Event Acceptor*/
    constructor(initialState: TState,
                eventName: String,
                finalState: TState)
            : this(initialState, eventName, ArrayList(), finalState) { }

    /** Convenience constructor for multiple actions, to skip Event Acceptor  */
    constructor(initialState: TState,
                eventName: String,
                actions: List<TAction>?,
                finalState: TState)
            : this(initialState, eventName, null, actions, finalState) { }

    /**
     * Used as the duplicate check key in the definition, e.g. "Idle:start:Running".
     */
    val name: String
        get() = "${initialState.name}:${eventName}:${finalState.name}"

    /**
     * Prints like "[A] -> start -> [Reset] -> [B]"; the action list is left out when null or
     * empty.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("$initialState -> $eventName")
        if (!actions.isNullOrEmpty()) {
            sb.append(" -> $actions")
        }
        sb.append(" -> $finalState")
        return sb.toString()
    }
}
