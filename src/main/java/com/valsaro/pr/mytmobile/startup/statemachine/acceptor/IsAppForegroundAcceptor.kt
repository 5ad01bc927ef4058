/*
 * Lets a transition proceed only while the application reports being in the foreground, ignoring
 * both the event and the context.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.acceptor

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.mytmobile.application.ApplicationLifecycleObserver
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpEventAcceptor

internal class IsAppForegroundAcceptor : StartUpEventAcceptor {

    override fun shouldAccept(stateMachineContext: StartUpStateMachineContext, event: BusEvent): Boolean {
        // Read at the moment of the call, so the same event can be accepted or rejected depending
        // on timing.
        return ApplicationLifecycleObserver.isInForeground()
    }
}
