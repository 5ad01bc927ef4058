/*
 * Turns the context's whatToTryAgain string into an event reported back to the state machine, so
 * the stored string itself is the name of the next event.
 */
package com.valsaro.pr.mytmobile.login.statemachine.action

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.login.statemachine.LoginManagerStateMachineContext
import com.valsaro.pr.mytmobile.login.statemachine.definition.LoginManagerAction

/**
 * Will determine what we need to try again according to the context
 */
class DetermineWhatToTryAgain : LoginManagerAction() {
    override val name: String
        get() = "<Login>  Determining what needs to be tried again during login flow"

    override fun action(stateMachine: InteractiveStateMachine, stateMachineContext: LoginManagerStateMachineContext) {
        // A null or empty value is turned into null so that nothing is reported. For example, ""
        // becomes null and the second let never runs.
        stateMachineContext.whatToTryAgain.let {
            if (it?.isEmpty() == true) {
                null
            } else {
                it
            }
        }?.let {
            stateMachine.reportEvent(BusEvent(it))
        }
    }
}
