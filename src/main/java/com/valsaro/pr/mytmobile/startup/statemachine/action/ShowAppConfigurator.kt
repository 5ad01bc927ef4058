/*
 * Startup action that opens the environment configuration screen through an explicit intent when
 * the state machine context holds an activity. The launch is run through the UI-thread helper.
 * With no activity it logs a warning and reports the setup-completed event instead, so startup is
 * not left waiting on a screen that never opened.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import android.content.ComponentName
import android.content.Intent
import androidx.annotation.VisibleForTesting
import com.valsaro.pr.androidcommon.concurrency.TMobileThread
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction

internal class ShowAppConfigurator : StartUpAction() {

    @VisibleForTesting
    fun buildIntent(): Intent {
        // An explicit component pins the intent to one activity class in this app's package, so no
        // matching against other apps takes place.
        return Intent(Intent.ACTION_MAIN).apply {
            component = ComponentName(
                "com.valsaro.pr.mytmobile",
                "com.valsaro.pr.mytmobile.debug.envselection.ConfigurationActivity"
            )
        }
    }

    override val name: String
        get() = "Displaying app environment configuration screen"

    override fun action(stateMachine: InteractiveStateMachine, stateMachineContext: StartUpStateMachineContext) {
        val activity = stateMachineContext.activity

        activity?.let {
            TMobileThread.runOnUiThread { activity.startActivity(buildIntent()) }
        } ?: run {
            TmoLog.w("<StartUp> no activity to show ASDK Configurator.")
            stateMachine.reportEvent(BusEvent("startup.event.app.env.setup.completed"))
        }
    }
}
