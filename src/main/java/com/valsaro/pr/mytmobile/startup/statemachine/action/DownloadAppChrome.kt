/*
 * Startup step that asks ChromeManager to fetch the app's chrome configuration. It reports no
 * event of its own to the state machine.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import androidx.compose.runtime.internal.StabilityInferred
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.chrome.ChromeManager
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@StabilityInferred(parameters = 0)
class DownloadAppChrome : StartUpAction(), KoinComponent {
    /**
     * Resolved from Koin on first use inside action, not when the object is constructed.
     */
    private val chromeManager: ChromeManager by inject()

    override fun action(stateMachine: InteractiveStateMachine, stateMachineContext: StartUpStateMachineContext) {
        chromeManager.fetchChrome()
    }

    /**
     * Label for this step, not used to drive any logic here.
     */
    override val name: String
        get() = "Downloading chrome configuration for app"
}
