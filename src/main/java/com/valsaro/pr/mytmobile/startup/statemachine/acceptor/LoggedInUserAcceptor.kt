/*
 * Copies the new-user flag from a login-complete event into the shared context and accepts every
 * event.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.acceptor

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.mytmobile.login.statemachine.BusEventsLogin
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpEventAcceptor

internal class LoggedInUserAcceptor : StartUpEventAcceptor {

    override fun shouldAccept(stateMachineContext: StartUpStateMachineContext, event: BusEvent): Boolean {
        if (event.hasData()) {
            // If data is absent or getData yields null, isNewUser keeps its previous value instead
            // of being reset.
            event.getData(BusEventsLogin.LoginCompleteData::class.java)?.let { stateMachineContext.isNewUser = it.isNewUser }
        }

        // Acceptance does not depend on the payload being present.
        return true
    }
}
