/*
 * Login-flow action that opens the unsupported-user error page with the URL map stored in the
 * context, or broadcasts a generic login failure when it cannot.
 */
package com.valsaro.pr.mytmobile.login.statemachine.action

import androidx.compose.runtime.internal.StabilityInferred
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.error.network.ErrorActivity
import com.valsaro.pr.mytmobile.login.statemachine.LoginManagerStateMachineContext
import com.valsaro.pr.mytmobile.login.statemachine.definition.LoginManagerAction

@StabilityInferred(parameters = 1)
class ShowSprintUserErrorPage : LoginManagerAction() {

    override fun action(stateMachine: InteractiveStateMachine, stateMachineContext: LoginManagerStateMachineContext) {
        val activity = stateMachineContext.activity
        val sprintUrls = stateMachineContext.sprintUrls

        when {
            // Both an activity and a non-empty map are needed. An empty map, a null map or a
            // missing activity takes the else branch.
            activity != null && sprintUrls?.isNotEmpty() == true -> {
                ErrorActivity.showSprintError(activity, sprintUrls)
                // Clearing the map after use means a repeat of this action broadcasts the generic
                // failure instead of reopening the page.
                stateMachineContext.sprintUrls = null
            }
            else -> {
                TmoLog.d("<Login> ASDK not sending ")
                stateMachine.broadcastEvent(BusEvent("login.event.login_failed_other_error"))
            }
        }
    }

    override val name get() = "<Login> Showing login Unsupported Sprint user error page."
}
