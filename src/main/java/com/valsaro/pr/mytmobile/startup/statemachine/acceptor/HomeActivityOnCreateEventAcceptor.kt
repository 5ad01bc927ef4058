/*
 * Accepts a lifecycle event only when it comes from a HomeActivity, storing that activity in the
 * shared context for later states to use.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.acceptor

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.mytmobile.common.activity.BusEventsActivityLifecycle
import com.valsaro.pr.mytmobile.home.HomeActivity
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpEventAcceptor

internal class HomeActivityOnCreateEventAcceptor : StartUpEventAcceptor {

    override fun shouldAccept(stateMachineContext: StartUpStateMachineContext, event: BusEvent): Boolean {
        if (event.hasData()) {
            event.getData(BusEventsActivityLifecycle.Data::class.java)?.let {
                // The instance type check runs first, so an event from any other activity leaves
                // context.activity untouched.
                if (it.activity !is HomeActivity) return false

                // Stored before the name check, so the activity stays in the context even if
                // className does not match and false is returned.
                stateMachineContext.activity = it.activity
                return HomeActivity::class.java.simpleName == it.className
            }
        }
        return false
    }
}
