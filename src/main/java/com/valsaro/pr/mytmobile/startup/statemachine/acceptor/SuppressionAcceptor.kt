/*
 * Stores the rule type carried by an event into the shared context and accepts every event.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.acceptor

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.mytmobile.home.BusEventsHome
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpEventAcceptor

internal class SuppressionAcceptor : StartUpEventAcceptor {

    override fun shouldAccept(stateMachineContext: StartUpStateMachineContext, event: BusEvent): Boolean {
        if (event.hasData()) {
            // Assigns whatever getData returns, possibly null, over any earlier ruleType; an event
            // without data leaves it unchanged.
            stateMachineContext.ruleType = event.getData(BusEventsHome.RuleType::class.java)
        }

        return true
    }
}
