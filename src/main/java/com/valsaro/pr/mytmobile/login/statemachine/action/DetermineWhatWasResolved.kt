/*
 * Reads errorType from the shared login context and maps it to at most one follow-up event for the
 * state machine.
 */
package com.valsaro.pr.mytmobile.login.statemachine.action

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.login.statemachine.LoginManagerStateMachineContext
import com.valsaro.pr.mytmobile.login.statemachine.definition.LoginManagerAction

/**
 * Reports a login retry when the resolved error was the device being offline
 */
class DetermineWhatWasResolved : LoginManagerAction() {
    override val name: String
        get() = "<Login>  Determining what what was resolved during login flow"

    override fun action(stateMachine: InteractiveStateMachine, stateMachineContext: LoginManagerStateMachineContext) {
        // Any other value, including null, falls into the empty else branch, so this action
        // reports no event and the machine gets nothing from it.
        when (stateMachineContext.errorType) {
            "offline" -> {
                stateMachine.reportEvent(BusEvent("login.event.try_again_login"))
            }
            else -> { }
        }
    }
}
