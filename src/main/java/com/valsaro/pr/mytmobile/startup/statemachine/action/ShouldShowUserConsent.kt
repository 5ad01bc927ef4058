/*
 * Decides, in a launched coroutine, whether the consent flow runs on launch by checking the OOBE
 * preferences and reporting one of two bus events, so the state machine's transitions pick the
 * next step.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.preferences.shared.OOBEPreferences
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction
import kotlinx.coroutines.launch

class ShouldShowUserConsent : StartUpAction() {

    override fun action(stateMachine: InteractiveStateMachine, stateMachineContext: StartUpStateMachineContext) {
        stateMachine.coroutineScope.launch {

            val shouldShowUserConsent = OOBEPreferences().run {
                    if (shouldShowOobe()) {
                        BusEvent("startup.event.show.user_consent")
                    } else {
                        BusEvent("startup.event.dont.show.user_consent")
                    }
            }

            // The event is reported from the coroutine, so it arrives after action has already
            // returned.
            stateMachine.reportEvent(shouldShowUserConsent)
        }
    }

    override val name = "Should show user consent?"
}
