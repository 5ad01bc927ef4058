/*
 * Startup step that opens the OOBE activity as a first-launch source, using the activity held in
 * the state machine context.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.oobe.OOBEActivity
import com.valsaro.pr.mytmobile.oobe.OOBESource
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction

class ShowUserConsent : StartUpAction() {

    override fun action(stateMachine: InteractiveStateMachine, stateMachineContext: StartUpStateMachineContext) {
        // With no activity in the context, nothing is shown.
        stateMachineContext.activity?.let {
            OOBEActivity.show(it, OOBESource.APP_LAUNCH, null)
        }
    }

    override val name = "Showing User Consent"
}
