/*
 * Starts the ASDK during app startup. A coroutine in the state machine's scope reads the
 * environment from debug settings and the activation UUID. It then builds the ASDK instance with
 * the OAuth settings from the loaded config and turns off its lifecycle events. Success is
 * announced by broadcasting "asdk.event.initialized".
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import android.content.Context
import com.valsaro.asdk.AsdkImpl
import com.valsaro.environmentsdk.Environment
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.pr.analyticssdk.sdk.activationid.ActivationId
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.crashlytics.NonFatalCrashlytics
import com.valsaro.pr.mytmobile.preferences.shared.DebugSettingsPreferences
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class InitAsdkImpl : StartUpAction(), KoinComponent {
    override val name: String
        get() = "Initializing ASDK"

    override fun action(
        stateMachine: InteractiveStateMachine,
        stateMachineContext: StartUpStateMachineContext
    ) {
        // Launched rather than run inline, so action returns before initialization ends; the
        // broadcast event, not the return, marks completion.
        stateMachine.coroutineScope.launch {
            try {
                // Koin delegates resolve lazily, on first use in the getInstance call below.
                val context: Context by inject()
                val loadConfigUseCase: LoadConfigUseCase by inject()

                val environment: Environment = DebugSettingsPreferences().brassEnvironment
                TmoLog.d("<Login> Selected Environment: $environment")

                val activationId: String = ActivationId.getInstance().activationUuid.toString()
                TmoLog.d("<Login> ActivationId: $activationId")

                AsdkImpl.getInstance(
                    context,
                    environment,
                    activationId,
                    loadConfigUseCase().tmoId.oauth,
                    false,
                    false
                ).apply { setLifeCycleEventsEnable(false) }

                // Reached only if getInstance and the config load completed without throwing.
                stateMachine.broadcastEvent(BusEvent("asdk.event.initialized"))
            } catch (e: ASDKException) {
                // Only ASDKException is handled: it is recorded and logged but not rethrown, and
                // no initialized event is broadcast. Other exception types leave the coroutine
                // unhandled here.
                NonFatalCrashlytics.recordError("<Login> Exception while trying to initialize AsdkImpl: ${e.message}")
                TmoLog.e("<Login> Exception while trying to initialize AsdkImpl: ${e.message}")
            }
        }
    }
}
