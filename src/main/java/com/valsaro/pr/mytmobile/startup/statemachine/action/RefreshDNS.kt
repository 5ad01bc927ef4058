/*
 * Startup step whose only effect is broadcasting one fixed bus event, with no payload, through the
 * state machine; it reads nothing from the context.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction
import org.koin.core.component.KoinComponent

class RefreshDNS : StartUpAction(), KoinComponent {

    override val name: String get() = "Refresh DNS"

    override fun action(
        stateMachine: InteractiveStateMachine,
        stateMachineContext: StartUpStateMachineContext
    ) {
        // The event carries only its name string, so listeners can tell it apart by that string
        // alone.
        stateMachine.broadcastEvent(
            BusEvent("startup.event.login_completed_after_login_token_expired")
        )
    }
}
