/*
 * Startup step that looks up the injected deeplink manager and asks it for its chrome CTA map,
 * synchronously on the thread that runs the state machine step.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import androidx.compose.runtime.internal.StabilityInferred
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.deeplink.DeeplinkManager
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@StabilityInferred(parameters = 0)
class SetChromeCtasForDeeplinkManager : StartUpAction(), KoinComponent {
    /**
     * Koin lazy injection: the manager is looked up on the first value access inside action, not
     * when this step is built.
     */
    private val deeplinkManager: Lazy<DeeplinkManager> = inject()

    override val name = "Setting chrome cta map values in deeplink manager"

    override fun action(stateMachine: InteractiveStateMachine, stateMachineContext: StartUpStateMachineContext) {
        // Any return value is dropped, so the step only depends on the call itself being made.
        deeplinkManager.value.getCtaMapToChromeCtas()
    }
}
