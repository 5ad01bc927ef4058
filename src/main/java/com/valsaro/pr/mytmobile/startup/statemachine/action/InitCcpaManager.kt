/*
 * Startup action that fetches the CcpaManager from Koin and initializes it inside the state
 * machine's coroutine scope.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.ccpa.CcpaManager
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class InitCcpaManager : StartUpAction(), KoinComponent {

    override val name: String
        get() = "Initializing CcpaManager"

    override fun action(stateMachine: InteractiveStateMachine, stateMachineContext: StartUpStateMachineContext) {
        // The launch returns immediately; initialize runs later in the coroutine, and any
        // exception it throws is not caught here.
        stateMachine.coroutineScope.launch {
            val ccpaManager: CcpaManager by inject()
            ccpaManager.initialize()
        }
    }
}
