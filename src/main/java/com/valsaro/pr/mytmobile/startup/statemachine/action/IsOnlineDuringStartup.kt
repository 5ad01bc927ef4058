/*
 * Startup step that checks connectivity synchronously with the app context taken from KoinStatic.
 * It reports exactly one of two events, depending on whether the device is online.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.application.di.KoinStatic
import com.valsaro.pr.mytmobile.common.network.Network
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction

class IsOnlineDuringStartup : StartUpAction() {

    override fun action(stateMachine: InteractiveStateMachine, stateMachineContext: StartUpStateMachineContext) {
        stateMachine.reportEvent(
            if (Network.isOnline(KoinStatic.appContext)) {
                BusEvent("startup.event.device_has_internet")
            } else {
                BusEvent("startup.event.device_has_no_internet")
            }
        )
    }

    override val name  = "Checking if device has internet connectivity"
}
