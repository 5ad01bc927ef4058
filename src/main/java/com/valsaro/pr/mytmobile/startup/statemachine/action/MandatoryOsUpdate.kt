/*
 * Checks during startup whether the device OS meets the configured minimum. It loads the config in
 * its own coroutine scope and compares the running SDK level with
 * mandatoryOsUpdate.minimumOsVersion. A device below the minimum gets the mandatory-update error
 * screen. Otherwise a skipped event lets startup continue.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import android.os.Build

import com.valsaro.pr.androidcommon.concurrency.CoroutineScopeBuilder
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.error.network.ErrorActivity
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction

import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MandatoryOsUpdate : StartUpAction(), KoinComponent {

    val loadConfig: LoadConfigUseCase by inject()
    val scope = CoroutineScopeBuilder.build(MandatoryOsUpdate::class.java.simpleName)

    override fun action(stateMachine: InteractiveStateMachine, stateMachineContext: StartUpStateMachineContext) {
        scope.launch {
            val config = loadConfig()
            val updateInfo = config.mandatoryOsUpdate
            // Strict comparison. With a minimum of 26, SDK 24 shows the error and SDK 26 passes.
            if (Build.VERSION.SDK_INT < updateInfo.minimumOsVersion.toInt()) {
                // With no activity, nothing is shown and no event is reported.
                stateMachineContext.activity?.also {
                    ErrorActivity.showMandatoryOsUpdateError(it)
                }
            } else {
                stateMachine.reportEvent(BusEvent("startup.event.mandatory_os_update_skipped"))
            }
        }
    }

    override val name = "Initializing system os update check"
}
