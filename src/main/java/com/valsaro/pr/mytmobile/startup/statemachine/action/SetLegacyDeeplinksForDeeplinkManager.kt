/*
 * Startup step that asks the injected deeplink manager for its legacy config CTA map inside a
 * coroutine on the state machine's scope, so action returns before that work finishes.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import androidx.compose.runtime.internal.StabilityInferred
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.deeplink.DeeplinkManager
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@StabilityInferred(parameters = 0)
class SetLegacyDeeplinksForDeeplinkManager : StartUpAction(), KoinComponent {
    private val deeplinkManager: Lazy<DeeplinkManager> = inject()

    override val name = "Setting Legacy deeplink map values in deeplink manager"

    override fun action(stateMachine: InteractiveStateMachine, stateMachineContext: StartUpStateMachineContext) {
        // launch does not block, so the state machine can move on while the lookup is still
        // running, and an exception from it is not thrown out of action.
        stateMachine.coroutineScope.launch {
            deeplinkManager.value.getCtaMapToLegacyConfigCtas()
        }
    }
}
