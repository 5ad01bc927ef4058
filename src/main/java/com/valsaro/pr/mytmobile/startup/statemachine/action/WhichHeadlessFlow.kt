/*
 * Startup action that, when the state machine runs it, reports one fixed bus event back to the
 * machine it was given. It does not read the startup context, so every run emits the same event
 * name no matter what was launched.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.common.intent.LaunchIntentRepository
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class WhichHeadlessFlow: StartUpAction(), KoinComponent {

    override val name: String
        get() = "Which headless flow should be launched?"

    private val launchIntentRepository: LaunchIntentRepository by inject()

    override fun action(stateMachine: InteractiveStateMachine, stateMachineContext: StartUpStateMachineContext) {
        // Reported on the same machine passed in, so whatever that machine does with this event
        // name follows right after this action.
        stateMachine.reportEvent(BusEvent("startup.event.app.launch.headless"))
    }
}
