/*
 * Startup action that shows the offline error screen over the context's activity, passing this
 * class, the shared error source and the action name. With no activity it does nothing and reports
 * no event.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.error.TmoError
import com.valsaro.pr.mytmobile.error.network.ErrorActivity
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction

internal class ShowErrorOffline() : StartUpAction() {

    override val name: String
        get() = "Error occurred during startup"

    override fun action(stateMachine: InteractiveStateMachine, stateMachineContext: StartUpStateMachineContext) {
        val activity = stateMachineContext.activity
        // Status and message are joined with no separator, and nulls become empty: status "503"
        // and message "Down" give "503Down".
        activity?.let {  ErrorActivity.showOffline(it, ShowErrorOffline::class.java, TmoError.errorSource, name, stateMachineContext.errorData?.status.orEmpty() + stateMachineContext.errorData?.message.orEmpty()) }
    }
}
