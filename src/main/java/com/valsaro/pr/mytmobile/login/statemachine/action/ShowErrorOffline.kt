/*
 * Login-flow action that opens the offline error screen when the context holds an activity,
 * tagging it with this class, the shared error source and this action's name.
 */
package com.valsaro.pr.mytmobile.login.statemachine.action

import androidx.compose.runtime.internal.StabilityInferred
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.error.TmoError
import com.valsaro.pr.mytmobile.error.network.ErrorActivity
import com.valsaro.pr.mytmobile.login.statemachine.LoginManagerStateMachineContext
import com.valsaro.pr.mytmobile.login.statemachine.definition.LoginManagerAction

/** No internet, occurred during the login flow */
@StabilityInferred(parameters = 1)
class ShowErrorOffline : LoginManagerAction() {

    override fun action(stateMachine: InteractiveStateMachine, stateMachineContext: LoginManagerStateMachineContext) {
        // With no activity in the context the action does nothing, so no screen opens.
        stateMachineContext.activity?.let {
            ErrorActivity.showOffline(it, ShowErrorOffline::class.java, TmoError.errorSource, null, name)
        }
    }

    override val name get() = "<Login>  No internet, occurred during login flow"
}
