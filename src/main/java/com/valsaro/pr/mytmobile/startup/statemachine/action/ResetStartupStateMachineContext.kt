/*
 * Startup step that puts the shared StartUpStateMachineContext back to its baseline values and
 * clears one global login-tap flag.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction

class ResetStartupStateMachineContext : StartUpAction() {

    override val name: String get() = "Resetting the StartupStateMachineContext Values"

    override fun action(stateMachine: InteractiveStateMachine,
                        stateMachineContext: StartUpStateMachineContext) {

        stateMachineContext.activity = null
        stateMachineContext.userLaunchedApp = false
        // The baseline treats the environment as production, so this flag is set to true, not
        // cleared like the others.
        stateMachineContext.isAppEnvProduction = true
        stateMachineContext.mandatoryUpdate = null
        stateMachineContext.isNewUser = false
        stateMachineContext.whatToTryAgain = null
        stateMachineContext.features = null

        // This flag is held on TmoFirebasePerformance, not on the context, so it has to be reset
        // separately.
        TmoFirebasePerformance.userTappedLogin = false
    }
}
