/*
 * Startup step that asks the login flow to begin by broadcasting a request event that carries the
 * current activity.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.login.statemachine.BusEventsLogin
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction

class RequestLogin : StartUpAction() {

    override val name: String get() = "Requesting login from ASDK"

    override fun action(stateMachine: InteractiveStateMachine,
                        stateMachineContext: StartUpStateMachineContext) {

        val loginData = BusEventsLogin.LoginData()
        // The activity is read from the context at broadcast time; if
        // ResetStartupStateMachineContext has already run, this value is null.
        loginData.activity = stateMachineContext.activity
        stateMachine.broadcastEvent(BusEvent("login.event.request_login", loginData))
    }
}
