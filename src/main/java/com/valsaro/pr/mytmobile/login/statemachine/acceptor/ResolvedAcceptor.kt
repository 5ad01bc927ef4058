/*
 * Accepts an error-resolved event only when it carries data, storing its error type in the shared
 * context.
 */
package com.valsaro.pr.mytmobile.login.statemachine.acceptor

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.mytmobile.error.network.BusEventsError
import com.valsaro.pr.mytmobile.login.statemachine.LoginManagerStateMachineContext
import com.valsaro.pr.mytmobile.login.statemachine.definition.LoginManagerEventAcceptor

class ResolvedAcceptor : LoginManagerEventAcceptor {
    override fun shouldAccept(
        stateMachineContext: LoginManagerStateMachineContext,
        event: BusEvent
    ): Boolean {
        if(event.hasData()) {
            // If getData yields null, errorType is cleared to null yet the event is still
            // accepted.
            stateMachineContext.errorType = event.getData(BusEventsError.Resolved::class.java)?.errorType
            return true
        }
        return false
    }

}
