package com.valsaro.pr.androidcommon.statemachine

/**
 * Actions are fixed operations that cause a change in state machines context. Actions can be executed when
 * transitioning or entering states.
 */
open abstract class Action<TContext : StateMachineContext> {

    /** Get the name of the action. */
    abstract val name: String

    /** Execute the action within the state machine. */
    abstract fun action(stateMachine: InteractiveStateMachine, stateMachineContext: TContext)

    /**
     * The name doubles as the string form, so logs and transition descriptions that print an
     * action show only its name.
     */
    override fun toString(): String {
        return name
    }
}
