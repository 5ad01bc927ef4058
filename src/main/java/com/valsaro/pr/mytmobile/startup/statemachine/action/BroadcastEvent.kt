/*
 * Generic startup step that broadcasts a payload-free bus event whose name is given at
 * construction, so one class serves any such notification.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import androidx.annotation.VisibleForTesting
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction

class BroadcastEvent(@VisibleForTesting val eventName: String): StartUpAction() {
    /**
     * Built from the event name, so eventName "startup.event.done" yields "Broadcast
     * startup.event.done".
     */
    override val name: String
        get() = "Broadcast $eventName"

    override fun action(stateMachine: InteractiveStateMachine, stateMachineContext: StartUpStateMachineContext) {
        stateMachine.broadcastEvent(
            BusEvent(eventName)
        )
    }
}
