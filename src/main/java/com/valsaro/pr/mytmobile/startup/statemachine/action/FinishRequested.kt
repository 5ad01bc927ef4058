/*
 * Startup step that broadcasts an application shutdown request over the state machine's bus
 * instead of finishing anything itself. This differs from ExitApp, which finishes the activity
 * directly and calls die. Whatever shutdown follows depends on receivers of this event.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import androidx.compose.runtime.internal.StabilityInferred
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction

@StabilityInferred(parameters = 1)
class FinishRequested : StartUpAction() {
    override val name: String
        get() = "Request to finish activity"

    override fun action(stateMachine: InteractiveStateMachine, stateMachineContext: StartUpStateMachineContext) {
        stateMachine.broadcastEvent(BusEvent("application.event.requested.shutdown"))
    }
}
