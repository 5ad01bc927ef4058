package com.valsaro.pr.mytmobile.login.statemachine.action

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.login.statemachine.LoginManagerStateMachineContext
import com.valsaro.pr.mytmobile.login.statemachine.definition.LoginManagerAction

/**
 * Will notify whoever needs to verify the session, that the user requires a new Login
 */
class BroadcastUserRequiresLogin : LoginManagerAction() {
    override val name: String
        get() = "<Login> Broadcasting user requires login"

    override fun action(stateMachine: InteractiveStateMachine, stateMachineContext: LoginManagerStateMachineContext) {
        // Broadcast rather than reported, so the event goes out to listeners instead of driving
        // this state machine's next transition.
        stateMachine.broadcastEvent(BusEvent("login.event.user_requires_login"))
    }
}
