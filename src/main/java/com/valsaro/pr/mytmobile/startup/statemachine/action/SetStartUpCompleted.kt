/*
 * Startup step that closes startup: it calls completed on the Koin-resolved StartUp and then
 * broadcasts the startup-completed bus event.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import androidx.compose.runtime.internal.StabilityInferred
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.startup.StartUp
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@StabilityInferred(parameters = 1)
class SetStartUpCompleted : StartUpAction(), KoinComponent {

    override val name = "Start up completed"

    override fun action(stateMachine: InteractiveStateMachine, stateMachineContext: StartUpStateMachineContext) {
        // Resolved on each call through a local lazy delegate rather than a class field.
        val startUp by inject<StartUp>()
        // completed is called before the event is broadcast, so the event always follows StartUp's
        // own completion call.
        startUp.completed()
        stateMachine.broadcastEvent(BusEvent("startup.event.startup_completed"))
    }
}
