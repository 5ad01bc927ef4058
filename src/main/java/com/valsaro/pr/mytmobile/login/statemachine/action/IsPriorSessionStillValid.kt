/*
 * Checks the injected AuthCriteria for a valid session. When the session has expired, it
 * broadcasts an event that shows the session-expired dialog; otherwise it sends a still-valid
 * event.
 */
package com.valsaro.pr.mytmobile.login.statemachine.action

import com.valsaro.datarepository.auth.AuthCriteria
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.login.statemachine.LoginManagerStateMachineContext
import com.valsaro.pr.mytmobile.login.statemachine.definition.LoginManagerAction
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Able to check if the prior login session is still valid
 */
class IsPriorSessionStillValid: LoginManagerAction(), KoinComponent {

    private val authCriteria: AuthCriteria by inject()
    private val authMode: AuthMode by inject()

    override val name ="<Login> Checking if prior login session is still valid."

    override fun action(stateMachine: InteractiveStateMachine, stateMachineContext: LoginManagerStateMachineContext) {
        // When the session has expired, the dialog event is only broadcast and nothing is reported
        // to the state machine.
        val event = if (!authCriteria.hasValidSession()) {
            // The log records the current value of authMode's auth state along with the expiry.
            TmoLog.d("<Login>  SESSION expired. SHOW_USER_SESSION_EXPIRED_DIALOG. name: $name, 401 issue log AuthState: ${authMode.authState.value} ")
            BusEvent("home.event.show_user_session_expired_dialog")
        } else {
            // When the session is valid, the same event name is first reported to the state
            // machine and then broadcast, so it is sent twice.
            stateMachine.reportEvent(BusEvent("login.event.user_session_still_valid"))
            BusEvent("login.event.user_session_still_valid")
        }

        stateMachine.broadcastEvent(event)
    }

}
