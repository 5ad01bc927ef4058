/*
 * Startup action named "Halt" that stops the state machine it is given; it reads nothing from the
 * context and reports or broadcasts no event.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction

internal class StopStateMachine : StartUpAction() {
    override val name: String
        get() = "Halt"

    override fun action(stateMachine: InteractiveStateMachine, stateMachineContext: StartUpStateMachineContext) {
        stateMachine.stop()
    }
}
