/*
 * A startup step that sets up the analytics SDK on the calling thread, then initializes the fusion
 * reporter's analytics provider in a coroutine that the action does not wait for.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.analytics.AnalyticsSDK
import com.valsaro.pr.mytmobile.analytics.fusion.AsyncFusionReporter
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class InitAnalyticsSdk : StartUpAction(), KoinComponent {

    /**
     * Held as a Lazy, so the reporter is resolved inside the coroutine rather than at
     * construction, and only once per action instance.
     */
    private val reporterLazy = inject<AsyncFusionReporter>()

    override val name: String
        get() = "Initializing Analytics SDK"

    override fun action(stateMachine: InteractiveStateMachine, stateMachineContext: StartUpStateMachineContext) {

        val analyticsSdk: AnalyticsSDK by inject()
        // Reading the delegate resolves the SDK here. Setup completes before the coroutine is
        // launched.
        analyticsSdk.setup()

        // Initialize the analytics provider on the state machine's coroutine scope
        stateMachine.coroutineScope.launch {
            val reporter = reporterLazy.value
            reporter.initAnalyticsProvider()
        }
    }

}
