/*
 * Startup step that finishes the current activity, if the context holds one, and then calls
 * TMobileApplication.die.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import androidx.compose.runtime.internal.StabilityInferred
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.TMobileApplication
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction

@StabilityInferred(parameters = 1)
class ExitApp : StartUpAction() {

    override val name: String
        get() = "Exiting app"

    override fun action(stateMachine: InteractiveStateMachine, stateMachineContext: StartUpStateMachineContext) {

        // Clearing the reference after finish stops the context from holding the finished
        // activity. With no activity this block is skipped and die still runs.
        stateMachineContext.activity?.let {
            it.finish()
            stateMachineContext.activity = null
        }

        TMobileApplication.die()

    }
}
