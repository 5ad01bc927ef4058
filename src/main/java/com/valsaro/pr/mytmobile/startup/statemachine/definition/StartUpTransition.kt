/*
 * Startup transition from an initial state to a final state on a named event, typed to startup
 * acceptors, actions and states. Each of the six constructors passes its arguments unchanged to
 * the library base. They differ only in whether an acceptor is given, and in whether no action,
 * one action or a list of actions is supplied.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.definition

import com.valsaro.pr.androidcommon.statemachine.Transition
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext

class StartUpTransition: Transition<StartUpStateMachineContext, StartUpEventAcceptor, StartUpAction, StartUpState> {
    /**
     * The acceptor, the action list and the single action are all nullable, so a caller may pass
     * null instead of picking a shorter overload.
     */
    constructor(initialState: StartUpState, eventName: String, eventAcceptor: StartUpEventAcceptor?, actions: List<StartUpAction>?, finalState: StartUpState) : super(initialState, eventName, eventAcceptor, actions, finalState)
    constructor(initialState: StartUpState, eventName: String, eventAcceptor: StartUpEventAcceptor?, finalState: StartUpState)  : super(initialState, eventName, eventAcceptor, finalState)
    constructor(initialState: StartUpState, eventName: String, eventAcceptor: StartUpEventAcceptor?, action: StartUpAction?, finalState: StartUpState) : super(initialState, eventName, eventAcceptor, action,  finalState)
    constructor(initialState: StartUpState, eventName: String, actions: List<StartUpAction>?, finalState: StartUpState) : super(initialState, eventName, actions, finalState)
    constructor(initialState: StartUpState, eventName: String, action: StartUpAction?, finalState: StartUpState) : super(initialState, eventName, action, finalState)
    constructor(initialState: StartUpState, eventName: String, finalState: StartUpState) : super(initialState, eventName, finalState)
}
