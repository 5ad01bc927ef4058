/*
 * Accepts only events carrying try-again data, recording in the context what should be retried
 * before the transition proceeds.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.acceptor

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.mytmobile.error.network.BusEventsError
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpEventAcceptor

internal class TryAgainAcceptor : StartUpEventAcceptor {

    override fun shouldAccept(stateMachineContext: StartUpStateMachineContext, event: BusEvent): Boolean {
        if (event.hasData()) {
            event.getData(BusEventsError.TryAgain::class.java)?.let {
                // The retry target is set before returning true, so later states can read it.
                stateMachineContext.setWhatToTryAgain(it.whatToTryAgain)
                return true
            }
        }
        // Events without data, or whose getData yields null, are rejected and the context is left
        // unchanged.
        return false
    }

}
