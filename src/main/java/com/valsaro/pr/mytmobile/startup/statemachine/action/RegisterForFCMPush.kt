/*
 * Startup step that looks up the Adobe push identifier and asks the notification manager to
 * register for push when none is found. Both collaborators are resolved lazily from Koin. The work
 * runs in the state machine's own coroutine scope, so action returns before either call completes.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.analytics.fusion.AsyncFusionReporter
import com.valsaro.pr.mytmobile.notifications.TmoNotificationManager
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RegisterForFCMPush : StartUpAction(), KoinComponent {

    private val notificationManager: TmoNotificationManager by inject()
    private val fusionReporter: AsyncFusionReporter by inject()

    override val name: String get() = "Register for FCM push notifications"

    override fun action(stateMachine: InteractiveStateMachine,
                        stateMachineContext: StartUpStateMachineContext) {

        // Registers for push only when no Adobe push identifier is known yet
        stateMachine.coroutineScope.launch {
            val token = fusionReporter.getAdobePushIdentifier()
            // isNullOrBlank counts null, an empty string and whitespace such as "  " as no
            // identifier, so all three lead to registerForPush().
            if (token.isNullOrBlank()) {
                TmoLog.d("<StartUp> <Fusion> getAdobePushIdentifier.")
                notificationManager.registerForPush()
            }
            else {
                TmoLog.d("<StartUp> <Fusion> has fcm_token: $token")
            }
        }
    }
}
