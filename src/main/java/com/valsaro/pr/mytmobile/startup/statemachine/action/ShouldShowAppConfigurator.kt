/*
 * Startup step that never shows the app configurator: on every run it reports the dont-show
 * configurator event, whatever the context holds.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import androidx.compose.runtime.internal.StabilityInferred
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction

@StabilityInferred(parameters = 1)
class ShouldShowAppConfigurator : StartUpAction() {

    override val name: String
        get() = "Should show app environment configuration page?"

    override fun action(
        stateMachine: InteractiveStateMachine,
        stateMachineContext: StartUpStateMachineContext
    ) {
        // This step uses reportEvent, not broadcastEvent as the other steps do, and it ignores the
        // context argument.
        stateMachine.reportEvent(BusEvent("startup.event.dont_show.app.configurator"))
    }
}
