/*
 * Accepts a lifecycle event whose class name equals HomeActivity's simple name; the activity
 * instance is not checked and the context is left unchanged.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.acceptor

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.mytmobile.common.activity.BusEventsActivityLifecycle
import com.valsaro.pr.mytmobile.home.HomeActivity
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpEventAcceptor

internal class HomeActivityOnDestroyEventAcceptor : StartUpEventAcceptor {

    override fun shouldAccept(stateMachineContext: StartUpStateMachineContext, event: BusEvent): Boolean {
        if (event.hasData()) {
            event.getData(BusEventsActivityLifecycle.Data::class.java)?.let {
                // Matching is by simple name only, so a class with the same simple name in another
                // package also passes.
                return HomeActivity::class.java.simpleName == it.className
            }
        }
        return false
    }
}
