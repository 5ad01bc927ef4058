/*
 * Startup state machine step that looks up the in-app update manager from Koin each time it runs.
 * It passes the context's current activity to that manager so the manager can check for an app
 * update.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction
import com.valsaro.pr.mytmobile.update.InAppUpdateManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

internal class OnCheckInAppUpdate : StartUpAction(), KoinComponent {
    override fun action(
        stateMachine: InteractiveStateMachine,
        stateMachineContext: StartUpStateMachineContext,
    ) {
        // With no activity in the context, the step does nothing. It neither calls the manager nor
        // reports any event to the machine.
        stateMachineContext.activity?.let {
            get<InAppUpdateManager>().onCheckInAppUpdate(it)
        }
    }

    override val name: String
        get() = "Initializing in-app update check"
}
