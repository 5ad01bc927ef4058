/*
 * Accepts every event unconditionally. If the event carries data, it first copies that data into
 * the shared context as login-failure data.
 */
package com.valsaro.pr.mytmobile.login.statemachine.acceptor

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.mytmobile.login.statemachine.BusEventsLogin
import com.valsaro.pr.mytmobile.login.statemachine.LoginManagerStateMachineContext
import com.valsaro.pr.mytmobile.login.statemachine.definition.LoginManagerEventAcceptor

class YesAcceptor : LoginManagerEventAcceptor {
    override fun shouldAccept(
        stateMachineContext: LoginManagerStateMachineContext,
        event: BusEvent,
    ): Boolean {
        // Without data, any loginFailureData already in the context is left unchanged, not
        // cleared.
        if (event.hasData()) {
            stateMachineContext.loginFailureData = event.getData(BusEventsLogin.LoginFailureData::class.java)
        }
        return true
    }
}
