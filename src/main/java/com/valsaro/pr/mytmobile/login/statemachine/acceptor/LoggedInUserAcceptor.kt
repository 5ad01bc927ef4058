/*
 * Always accepts the login complete event, recording from its data whether the logged-in user is
 * new.
 */
package com.valsaro.pr.mytmobile.login.statemachine.acceptor

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.mytmobile.login.statemachine.BusEventsLogin
import com.valsaro.pr.mytmobile.login.statemachine.LoginManagerStateMachineContext
import com.valsaro.pr.mytmobile.login.statemachine.definition.LoginManagerEventAcceptor

/**
 * Acceptor used by the [LoginManagerStateMachine] to accept a login complete event,
 * updating the [LoginManagerStateMachineContext] accordingly
 *
 * @see LoginManagerStateMachine
 */
class LoggedInUserAcceptor : LoginManagerEventAcceptor {
    override fun shouldAccept(stateMachineContext: LoginManagerStateMachineContext, event: BusEvent)
            : Boolean {

        if (event.hasData()) {
            // A null data object or a null isNewUser reads as false; an event with no data at all
            // leaves the earlier flag as it was.
            stateMachineContext.isNewLoggedInUser =
                event.getData(BusEventsLogin.LoginCompleteData::class.java)?.isNewUser ?: false
        }
        return true
    }
}
