/*
 * Reports one of two destroy events to the state machine, depending on whether the destroyed
 * activity is the home screen.
 */
package com.valsaro.pr.mytmobile.login.statemachine.action

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.home.HomeActivity
import com.valsaro.pr.mytmobile.login.statemachine.LoginManagerStateMachineContext
import com.valsaro.pr.mytmobile.login.statemachine.definition.LoginManagerAction

class HandleActivityOnDestroy : LoginManagerAction() {

    override fun action(
        stateMachine: InteractiveStateMachine,
        stateMachineContext: LoginManagerStateMachineContext
    ) {

        // The match ignores case and compares only against HomeActivity's simple class name; any
        // other value leads to the deeplink event.
        val event = if (HomeActivity::class.java.simpleName.equals(
                stateMachineContext.destroyedActivity,
                true
            )
        ) {
            BusEvent("login.event.handle_home_activity_on_destroy")
        } else {
            BusEvent("login.event.handle_deeplink_activity_on_destroy")
        }

        // The event is reported to this state machine rather than broadcast to other listeners.
        stateMachine.reportEvent(event)
    }

    override val name =
        "Handling destroyed activities while in LOGGING_IN state.."
}
