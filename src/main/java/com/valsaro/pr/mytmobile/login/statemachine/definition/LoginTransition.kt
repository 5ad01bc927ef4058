/*
 * Specializes the shared Transition class to login states, event acceptors and actions, so every
 * transition in a login state machine carries the same context type. Each constructor only
 * forwards its arguments to the matching superclass constructor and adds no logic. The overloads
 * differ in whether an event acceptor is given, and in whether one action, a list of actions or
 * none is attached.
 */
package com.valsaro.pr.mytmobile.login.statemachine.definition

import com.valsaro.pr.androidcommon.statemachine.Transition
import com.valsaro.pr.mytmobile.login.statemachine.LoginManagerStateMachineContext

class LoginTransition :
    Transition<LoginManagerStateMachineContext, LoginManagerEventAcceptor, LoginManagerAction, LoginManagerState> {

    constructor(
        initialState: LoginManagerState,
        eventName: String,
        action: LoginManagerAction?,
        finalState: LoginManagerState
    ) : super(initialState, eventName, action, finalState)

    /**
     * Acceptor and action are both nullable here, so a caller can pass null for either while still
     * choosing this overload.
     */
    constructor(
        initialState: LoginManagerState,
        eventName: String,
        eventAcceptor: LoginManagerEventAcceptor?,
        action: LoginManagerAction?,
        finalState: LoginManagerState
    ) : super(initialState, eventName, eventAcceptor, action, finalState)

    constructor(
        initialState: LoginManagerState,
        eventName: String,
        eventAcceptor: LoginManagerEventAcceptor?,
        finalState: LoginManagerState
    ) : super(initialState, eventName, eventAcceptor, finalState)

    /**
     * The actions list is nullable, and it is forwarded as given without being copied or checked
     * here.
     */
    constructor(
        initialState: LoginManagerState,
        eventName: String,
        eventAcceptor: LoginManagerEventAcceptor?,
        actions: List<LoginManagerAction>?,
        finalState: LoginManagerState
    ) : super(initialState, eventName, eventAcceptor, actions, finalState)

    constructor(
        initialState: LoginManagerState,
        eventName: String,
        finalState: LoginManagerState
    ) : super(initialState, eventName, finalState)

    constructor(
        initialState: LoginManagerState,
        eventName: String,
        actions: List<LoginManagerAction>?,
        finalState: LoginManagerState
    ) : super(initialState, eventName, actions, finalState)
}
