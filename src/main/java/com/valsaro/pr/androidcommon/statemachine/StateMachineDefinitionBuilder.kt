/*
 * Gathers the settings of a definition through chained setters, each storing one value and
 * returning the builder, then build passes them all to StateMachineDefinition. Setters may be
 * called in any order and more than once, and the last value wins. build needs name, transitions,
 * context and initial state, and checks them in that order, naming the first missing one in an
 * InvalidStateMachineException. The event-name sets and the restore type may stay null. Validation
 * is on and PlantUML logging is off unless changed.
 */
package com.valsaro.pr.androidcommon.statemachine

import java.lang.reflect.Type

class StateMachineDefinitionBuilder
<TContext : StateMachineContext,
        TEventAcceptor : EventAcceptor<TContext>,
        TAction : Action<TContext>,
        TState : State<TContext, TAction>,
        TTransition : Transition<TContext, TEventAcceptor, TAction, TState>> {

    private var name: String? = null
    private var transitions: Set<TTransition>? = null
    private var stateMachineContext: TContext? = null
    private var initialState: TState? = null
    private var wantedExternalEventNames: Set<String>? = null
    private var stickyEventNames: Set<String>? = null
    private var restoreBundleType: Type? = null
    // Defaults to true, so build runs the duplicate and reachability checks unless this is turned
    // off.
    private var shouldValidate: Boolean = true
    private var shouldLogPlantUml: Boolean = false

    fun setName(name: String) = apply { this.name = name }

    fun setTransitions(transitions: Set<TTransition>) = apply { this.transitions = transitions }

    fun setStateMachineContext(stateMachineContext: TContext) = apply { this.stateMachineContext = stateMachineContext }

    fun setInitialState(initialState: TState) = apply { this.initialState = initialState }

    // Null is accepted; the definition then uses an empty set.
    fun setWantedExternalEventNames(wantedExternalEventNames: Set<String>?) = apply { this.wantedExternalEventNames = wantedExternalEventNames }

    // Null is accepted; the definition then uses an empty set.
    fun setStickyEventNames(stickyEventNames: Set<String>?) = apply { this.stickyEventNames = stickyEventNames }

    fun setRestoreBundleType(restoreBundleType: Type?) = apply { this.restoreBundleType = restoreBundleType }

    fun setShouldValidate(shouldValidate: Boolean) = apply { this.shouldValidate = shouldValidate }

    fun setShouldLogPlantUml(shouldLogPlantUml: Boolean) = apply { this.shouldLogPlantUml = shouldLogPlantUml }

    // Apart from the missing-field errors here, the constructor's event checks and validation can
    // throw the same exception.
    @Throws(InvalidStateMachineException::class)
    fun build(): StateMachineDefinition<TContext, TEventAcceptor, TAction, TState, TTransition> {
        return StateMachineDefinition(
                name ?: throw InvalidStateMachineException("name not defined"),
                transitions ?: throw InvalidStateMachineException("transitions not defined"),
                stateMachineContext ?: throw InvalidStateMachineException("stateMachineContext not defined"),
                initialState ?: throw InvalidStateMachineException("initialState not defined"),
                wantedExternalEventNames,
                stickyEventNames,
                restoreBundleType,
                shouldValidate,
                shouldLogPlantUml
        )
    }
}
