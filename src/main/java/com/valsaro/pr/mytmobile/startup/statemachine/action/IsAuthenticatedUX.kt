/*
 * Picks which authentication outcome startup should follow and reports it as a BusEvent to the
 * state machine. The choice depends first on whatToTryAgain in the shared startup context, then on
 * AuthMode queries. After reporting, the action clears whatToTryAgain, so a later run goes through
 * the no-retry branch.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class IsAuthenticatedUX : StartUpAction(), KoinComponent {
    /**
     * AuthMode is resolved lazily from Koin the first time action reads it.
     */
    val authMode: AuthMode by inject()

    override fun action(stateMachine: InteractiveStateMachine, stateMachineContext: StartUpStateMachineContext) {
        when(stateMachineContext.whatToTryAgain) {
            null -> {
                // no retry pending: report the current authentication state
                stateMachine.reportEvent(
                    if (authMode.isAuth()) {
                        BusEvent("startup.event.ux.authenticated")
                    } else if (authMode.isNetworkAuth()) {
                        BusEvent("startup.event.network_authenticated")
                    } else {
                        BusEvent("startup.event.ux.unauthenticated")
                    }
                )
            }
            "startup.event.try_again.auth" -> {
                TmoLog.d("Ignoring Auth mode as user is trying to login in again from Try Again logic.")
                stateMachine.reportEvent(BusEvent("startup.event.ux.authenticated"))
            }
            else -> {
                stateMachine.reportEvent(
                    if (authMode.isNetworkAuth()) {
                        BusEvent("startup.event.ux.network_authenticated")
                    } else {
                        BusEvent("startup.event.ux.unauthenticated")
                    }
                )
            }
        }
        // This is cleared after every branch, including the retry branches, so each retry tag
        // affects exactly one run.
        stateMachineContext.whatToTryAgain = null
    }

    override val name: String
        get() = "Checking UX"
}
