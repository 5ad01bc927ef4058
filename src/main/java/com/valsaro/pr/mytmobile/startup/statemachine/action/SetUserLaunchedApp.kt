/*
 * Startup step that records on the shared startup context that the user launched the app, and sets
 * the performance tracker's tapped-login flag to false.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import androidx.compose.runtime.internal.StabilityInferred
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction

@StabilityInferred(parameters = 1)
class SetUserLaunchedApp : StartUpAction() {

    override val name: String
        get() = "HomeActivity created setting stateMachineContext.userLaunchedApp = true."

    override fun action(
        stateMachine: InteractiveStateMachine,
        stateMachineContext: StartUpStateMachineContext
    ) {
        // The same context object is handed to every startup action, so steps that run after this
        // one read userLaunchedApp as true.
        stateMachineContext.userLaunchedApp = true
        TmoFirebasePerformance.setUserTappedLogin(false)
    }
}
