/*
 * Starts SDK registration as a startup step, using a TmoPririmex that Koin resolves lazily on
 * first access.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.pririmex.TmoPririmex
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Startup step that registers the Pririmex SDK through the injected TmoPririmex.
 */
class PririmexInitialization : StartUpAction(), KoinComponent {

    val tmoPririmex: TmoPririmex by inject()

    override val name: String get() = "Initializing Pririmex SDK"

    override fun action(
        stateMachine: InteractiveStateMachine,
        stateMachineContext: StartUpStateMachineContext
    ) {
        // A new scope on the main dispatcher, not the state machine's scope, runs register();
        // action returns without waiting, so the next step may start before registration ends.
        CoroutineScope(Dispatchers.Main).launch { tmoPririmex.register() }
    }
}
