/*
 * Startup step that hands off to DeeplinkManager so it can check its CTA map for entries that
 * deeplinks need; the state machine and the context are not used.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.deeplink.DeeplinkManager
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ResolvingMissingCtasForDeeplink : StartUpAction(), KoinComponent {

    private val deeplinkManager: DeeplinkManager by inject()

    override val name: String get() = "Resolving any missing CTA's that are required for deeplinking"

    override fun action(stateMachine: InteractiveStateMachine,
                        stateMachineContext: StartUpStateMachineContext) {
        // The call runs synchronously, so the step ends only after the check returns; the first
        // access also resolves the manager from Koin.
        deeplinkManager.validateMissingCtasInMap()
    }
}
