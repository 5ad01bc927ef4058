/*
 * Startup action that broadcasts the suppression get-activity event without reading the context or
 * checking for an activity, so the event goes out even when no activity is present.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction
import org.koin.core.component.KoinComponent

internal class SuppressionGetActivity: StartUpAction(), KoinComponent {

    override fun action(stateMachine: InteractiveStateMachine, stateMachineContext: StartUpStateMachineContext) {
        // This uses broadcastEvent, where the other actions use reportEvent.
        stateMachine.broadcastEvent(BusEvent("startup.event.suppression_get_activity"))
    }

    override val name: String
        get() = "Get activity used to initialize QM"
}
