/*
 * Startup step that reads the context's userLaunchedApp flag and reports exactly one of two
 * events, not-headless or headless.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction

class IsHeadless : StartUpAction() {
    override fun action(
        stateMachine: InteractiveStateMachine,
        stateMachineContext: StartUpStateMachineContext
    ) {
        stateMachine.reportEvent(
            if (stateMachineContext.userLaunchedApp) {
                BusEvent("startup.event.app.not.headless")
            } else {
                BusEvent("startup.event.app.is.headless")
            }
        )
    }

    override val name: String get() = "Is App headless?"
}
