/*
 * Startup state machine step that checks Google Play services. When they are ready it reports a
 * ready event; otherwise it shows the update prompt and reports no event.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction
import com.valsaro.pr.mytmobile.utils.GooglePlayServiceUpdate

class IsGooglePlayServicesReady : StartUpAction() {
    override fun action(
        stateMachine: InteractiveStateMachine,
        stateMachineContext: StartUpStateMachineContext
    ) {

        if (GooglePlayServiceUpdate.isPlayServicesReady()) {
            stateMachine.reportEvent(BusEvent("startup.event.startup_google_play_services_ready"))
        } else {
            // If the context holds no activity, no prompt is shown and no event is reported, so
            // this step produces nothing.
            stateMachineContext.activity?.let {
                GooglePlayServiceUpdate.showUpdatePlayServices(it)
            }
        }
    }

    override val name: String get() = "Checking for google play services version"
}
