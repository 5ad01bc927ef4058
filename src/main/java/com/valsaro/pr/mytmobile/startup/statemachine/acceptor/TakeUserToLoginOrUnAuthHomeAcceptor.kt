/*
 * Stores the activity carried by a login event into the shared context and accepts every event
 * regardless of payload.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.acceptor

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.mytmobile.login.statemachine.BusEventsLogin
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpEventAcceptor

internal class TakeUserToLoginOrUnAuthHomeAcceptor : StartUpEventAcceptor {

    override fun shouldAccept(stateMachineContext: StartUpStateMachineContext, event: BusEvent): Boolean {
        if (event.hasData()) {
            // Only a non-null LoginData replaces context.activity; with no data the previous
            // activity is kept.
            event.getData(BusEventsLogin.LoginData::class.java)?.let { stateMachineContext.activity = it.activity }
        }
        return true
    }

}
