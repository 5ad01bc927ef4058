/*
 * Startup step that announces the app has finished initializing, using a broadcast intent built on
 * the application context held by KoinStatic.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.application.di.KoinStatic
import com.valsaro.pr.mytmobile.common.intent.BroadcastIntent
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction

/**
 * Sends the app-initialized broadcast intent to receivers holding the app's broadcast permission.
 */
class BroadcastAppInitialized : StartUpAction() {
    override val name: String
        get() = "Broadcast App Initialized"

    override fun action(stateMachine: InteractiveStateMachine, stateMachineContext: StartUpStateMachineContext) {
        // Unlike the bus events the other steps send, this goes out as an Android broadcast, so it
        // can be observed outside the state machine's event bus. Stopped packages are also
        // requested as targets.
        BroadcastIntent(KoinStatic.appContext)
            .setAction("com.valsaro.pr.mytmobile.intent.action.APP_INITIALIZED")
            .setReceiverPermission("com.valsaro.pr.mytmobile.permission.RECEIVE_BROADCAST_INTENT")
            .setIncludeStoppedPackages(true)
            .send()
    }
}
