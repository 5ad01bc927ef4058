/*
 * Records start-up error details in the shared state machine context and accepts every event, so
 * it never blocks the transition.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.acceptor

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.mytmobile.startup.statemachine.BusEventsStartup
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpEventAcceptor

internal class ErrorDataAcceptor : StartUpEventAcceptor {

    override fun shouldAccept(stateMachineContext: StartUpStateMachineContext, event: BusEvent): Boolean {
        if (event.hasData()) {
            // Runs whenever data is present and assigns whatever getData returns for ErrorData,
            // possibly null, over any earlier errorData; without data the old value stays.
            stateMachineContext.errorData = event.getData(BusEventsStartup.ErrorData::class.java)
        }

        return true
    }
}
