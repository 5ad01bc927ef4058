/*
 * Stores the activity carried by a suppression event into the shared context and accepts every
 * event.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.acceptor

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.mytmobile.home.BusEventsHome
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpEventAcceptor

internal class SuppressionActivityAcceptor : StartUpEventAcceptor {

    override fun shouldAccept(stateMachineContext: StartUpStateMachineContext, event: BusEvent): Boolean {
        if (event.hasData()) {
            event.getData(BusEventsHome.SuppressionActivity::class.java)?.let {
                // Both the payload and its activity must be non-null for the assignment; otherwise
                // context.activity keeps its earlier value.
                it.activity?.let { activity -> stateMachineContext.activity = activity }
            }
        }

        return true
    }
}
