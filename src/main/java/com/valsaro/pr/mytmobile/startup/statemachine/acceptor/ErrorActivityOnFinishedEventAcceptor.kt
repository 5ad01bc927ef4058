/*
 * Gates a start-up state machine transition on an activity lifecycle event, passing only when the
 * event's lifecycle data names ErrorActivity; the context is never read or written.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.acceptor

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.mytmobile.common.activity.BusEventsActivityLifecycle
import com.valsaro.pr.mytmobile.error.network.ErrorActivity
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpEventAcceptor

internal class ErrorActivityOnFinishedEventAcceptor : StartUpEventAcceptor {

    override fun shouldAccept(stateMachineContext: StartUpStateMachineContext, event: BusEvent): Boolean {
        if (event.hasData()) {
            // Without data, or when getData yields null, the let block is skipped and the method
            // falls through to false.
            event.getData(BusEventsActivityLifecycle.Data::class.java)?.let {
                return it.className == ErrorActivity::class.java.simpleName
            }
        }
        return false
    }

}
