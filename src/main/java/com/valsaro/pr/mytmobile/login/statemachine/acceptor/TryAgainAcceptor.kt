/*
 * Accepts a try-again event only when it carries data, saving what to retry in the shared context.
 */
package com.valsaro.pr.mytmobile.login.statemachine.acceptor

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.mytmobile.error.network.BusEventsError
import com.valsaro.pr.mytmobile.login.statemachine.LoginManagerStateMachineContext
import com.valsaro.pr.mytmobile.login.statemachine.definition.LoginManagerEventAcceptor

class TryAgainAcceptor : LoginManagerEventAcceptor {
    override fun shouldAccept(
        stateMachineContext: LoginManagerStateMachineContext,
        event: BusEvent
    ): Boolean {
        if(event.hasData()) {
            // A null data object sets whatToTryAgain to null but still returns true; an event
            // without data leaves the context unchanged and is rejected.
            stateMachineContext.whatToTryAgain = event.getData(BusEventsError.TryAgain::class.java)?.whatToTryAgain
            return true
        }
        return false
    }

}
