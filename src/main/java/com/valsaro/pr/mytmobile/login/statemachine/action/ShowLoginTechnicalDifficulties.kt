/*
 * Login-flow action that first reports the failure to analytics when failure data is present, then
 * opens the technical-difficulties error screen on the context's activity. The same failure data
 * supplies the code and message for that screen, and each step reads it separately.
 */
package com.valsaro.pr.mytmobile.login.statemachine.action

import androidx.compose.runtime.internal.StabilityInferred
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.analytics.GenericEvent
import com.valsaro.pr.mytmobile.error.TmoError
import com.valsaro.pr.mytmobile.error.network.ErrorActivity
import com.valsaro.pr.mytmobile.login.statemachine.BusEventsLogin
import com.valsaro.pr.mytmobile.login.statemachine.LoginManagerStateMachineContext
import com.valsaro.pr.mytmobile.login.statemachine.definition.LoginManagerAction

@StabilityInferred(parameters = 1)
class ShowLoginTechnicalDifficulties : LoginManagerAction() {

    override fun action(stateMachine: InteractiveStateMachine, stateMachineContext: LoginManagerStateMachineContext) {
        // The failure is logged even when no activity is available, so it is recorded although no
        // page appears.
        stateMachineContext.loginFailureData?.let { loginFailureData ->
            logLoginFailure(loginFailureData)
        }

        stateMachineContext.activity?.let {
            // Passes the try-again event name, and the failure code and message, which are null
            // when no failure data was stored.
            ErrorActivity.showTechnicalDifficulties(
                it,
                "login.event.try_again_login",
                ShowLoginTechnicalDifficulties::class.java,
                TmoError.errorSource,
                stateMachineContext.loginFailureData?.errorCode,
                stateMachineContext.loginFailureData?.errorMessage
            )
        }
    }

    /**
     * Builds a two-entry map keyed code and message for the login-failure event.
     */
    fun logLoginFailure(failureData: BusEventsLogin.LoginFailureData) {
        val data = HashMap<String, String>()
        data["code"] = failureData.errorCode
        data["message"] = failureData.errorMessage

        Analytics.genericEvent(GenericEvent.LOGIN_FAILURE, data)
    }

    override val name get() = "<Login> Showing login technical difficulties page."
}
