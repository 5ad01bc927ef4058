/*
 * Startup state machine step that, when run, reports one bus event for the unauthenticated
 * experience back to the machine it receives. It never reads the context, so it behaves the same
 * with or without an activity.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction
import org.koin.core.component.KoinComponent

internal class NetworkAuthFeatureDisabled : StartUpAction(), KoinComponent {
    override fun action(
        stateMachine: InteractiveStateMachine,
        stateMachineContext: StartUpStateMachineContext,
    ) {
        // Each run reports this event again, because nothing here checks whether it was already
        // sent.
        stateMachine.reportEvent(BusEvent("startup.event.ux.unauthenticated"))
    }

    override val name: String
        get() = "Launch unauthenticated UX"
}
