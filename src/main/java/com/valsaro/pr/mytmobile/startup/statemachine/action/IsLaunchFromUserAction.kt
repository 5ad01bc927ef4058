/*
 * Startup step that asks the injected launch intent repository whether a user started the app and
 * reports one of two launch events. On a user launch it also sets the shared context flag that
 * IsHeadless reads and clears the performance tracker's tapped-login flag.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.common.intent.LaunchIntentRepository
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class IsLaunchFromUserAction : StartUpAction(), KoinComponent {

    /**
     * Koin resolves this lazily on first use, so the repository must be registered before action
     * runs.
     */
    private val launchIntentRepository: LaunchIntentRepository by inject()

    override fun action(
        stateMachine: InteractiveStateMachine,
        stateMachineContext: StartUpStateMachineContext
    ) {
        stateMachine.reportEvent(
            if (launchIntentRepository.isUserAction()) {
                // The not-user branch never writes false here.
                stateMachineContext.userLaunchedApp = true
                TmoFirebasePerformance.setUserTappedLogin(false)
                BusEvent("startup.event.app.launch.user")
            } else {
                BusEvent("startup.event.app.launch.not_user")
            }
        )
    }

    override val name: String get() = "Did user launch app?"
}
