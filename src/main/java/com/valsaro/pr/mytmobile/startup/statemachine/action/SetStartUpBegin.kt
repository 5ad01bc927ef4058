/*
 * Startup step that marks the start of startup by calling begin on the StartUp instance resolved
 * from Koin.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import androidx.compose.runtime.internal.StabilityInferred
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.startup.StartUp
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@StabilityInferred(parameters = 1)
class SetStartUpBegin : StartUpAction(), KoinComponent {

    override val name = "Start up begin"

    override fun action(stateMachine: InteractiveStateMachine, stateMachineContext: StartUpStateMachineContext) {
        // This is a local delegated inject, so the lookup happens on first use in the next line,
        // once per run of action.
        val startUp by inject<StartUp>()
        startUp.begin()
    }
}
