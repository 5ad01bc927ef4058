package com.valsaro.pr.mytmobile.login.statemachine.acceptor

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.mytmobile.login.statemachine.BusEventsLogin
import com.valsaro.pr.mytmobile.login.statemachine.LoginManagerStateMachineContext
import com.valsaro.pr.mytmobile.login.statemachine.definition.LoginManagerEventAcceptor

/**
 * Acceptor used by the [LoginManagerStateMachine] to accept a logout request,
 * updating the activity in the [LoginManagerStateMachineContext]
 *
 * @see LoginManagerStateMachine
 */
class LogoutAcceptor : LoginManagerEventAcceptor {

    override fun shouldAccept(
        stateMachineContext: LoginManagerStateMachineContext,
        event: BusEvent
    ): Boolean {

        if (event.hasData()) {
            // Assigned even when the payload is null or of another type, which clears the stored
            // activity.
            stateMachineContext.activity =
                event.getData(BusEventsLogin.LoginData::class.java)?.activity
        }

        // Always accepts, with or without data.
        return true
    }

}
