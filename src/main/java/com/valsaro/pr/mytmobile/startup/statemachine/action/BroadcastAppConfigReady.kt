/*
 * Startup step that tells the app its configuration can now be read. It broadcasts a fixed
 * config-ready bus event through the startup state machine, with no payload and without reading
 * the startup context.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction

class BroadcastAppConfigReady: StartUpAction() {
    override val name: String
        get() = "Informing application that configuration is ready for consumption."

    override fun action(stateMachine: InteractiveStateMachine, stateMachineContext: StartUpStateMachineContext) {
        stateMachine.broadcastEvent(
            BusEvent("startup.event.update.config_ready")
        )
    }
}
