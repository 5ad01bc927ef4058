/*
 * Runs as a startup step that loads the app config inside the state machine's coroutine scope and,
 * only when Quantum Metric is enabled there, starts that SDK with the configured subscription and
 * uid. It then registers a listener that copies every new session and user cookie pair into
 * Crashlytics custom keys. The action returns at once, and the loading and setup finish later in
 * the launched coroutine.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.quantummetric.instrument.QuantumMetric
import com.quantummetric.instrument.SessionCookieOnChangeListener
import com.valsaro.coredata.config.model.Config
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.application.di.KoinStatic
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class InitQuantumMetrics : StartUpAction(), KoinComponent {

    companion object {

        /**
         * Crashlytics custom key names under which the latest cookies show up on crash reports.
         */
        const val QM_SESSION_COOKIE_KEY = "QuantumSessionCookie"
        const val QM_USER_COOKIE_KEY = "QuantumUserCookie"
    }

    override fun action(stateMachine: InteractiveStateMachine, stateMachineContext: StartUpStateMachineContext) {
        stateMachine.coroutineScope.launch {

            // The injected use case is resolved lazily, on first access in the next line.
            val lcuc by inject<LoadConfigUseCase>()

            val config: Config = lcuc()

            // When disabled, the SDK is not started and no cookie listener is registered.
            if (config.quantumMetrics.enabled) {

                QuantumMetric
                    .initialize(
                        config.quantumMetrics.subscription,
                        config.quantumMetrics.uid,
                        KoinStatic.appContext
                    )
                    .start()

                // Attach the Quantum Metric session and user cookies to crash reports
                QuantumMetric.addSessionCookieOnChangeListener(object: SessionCookieOnChangeListener() {
                    // Each change overwrites the same two keys, so a report carries only the
                    // latest pair.
                    override fun onChange(sessionCookie: String, userCookie: String) {

                        FirebaseCrashlytics.getInstance().setCustomKey(
                            QM_SESSION_COOKIE_KEY,
                            sessionCookie)

                        FirebaseCrashlytics.getInstance().setCustomKey(
                            QM_USER_COOKIE_KEY,
                            userCookie)
                    }
                })
            }

        }
    }

    override val name = "Init Quantum Metrics"
}
