/*
 * Moves app startup through three states. begin switches from UNINITIALIZED to INITIALIZING,
 * starts the state machine, and runs common initialization in a background coroutine before
 * watching the launch intent. A user-action launch intent marks startup complete at once. A
 * missing or non-user intent runs headless initialization first and then completes. Progress is
 * published through a StateFlow that callers read or observe.
 */
package com.valsaro.pr.mytmobile.startup

import com.valsaro.pr.androidcommon.concurrency.CoroutineScopeBuilder
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.common.intent.LaunchIntentRepository
import com.valsaro.pr.mytmobile.common.intent.LaunchIntentState
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class StartUpImpl (
    private val stateMachine: StartUpStateMachine,
    private val coroutineScope: CoroutineScope = CoroutineScopeBuilder.build(TAG),
    private val initializationCommon: StartupInitializationCommon,
    private val launchIntentRepository: LaunchIntentRepository
): StartUp {

    /**
     * Starts as UNINITIALIZED so the first begin call passes its guard; later calls see another
     * value and are skipped.
     */
    private val mutableState = MutableStateFlow(StartUpState.UNINITIALIZED)

    override val state: StateFlow<StartUpState> = mutableState

    private suspend fun beginHeadlessInitialization() {
        StartupInitializationHeadless().run()
        completed()
    }

    private suspend fun initializeFromLaunchIntent() {
        // collect runs as long as the repository's flow stays active, so each new launch intent
        // state is handled again and can rerun headless initialization or completion.
        launchIntentRepository.state.collect {
            when (it) {
                is LaunchIntentState.NotSet -> {
                    TmoLog.d("<$TAG> Launch intent not set. Starting headless initialization")
                    beginHeadlessInitialization()
                }

                else -> {
                    // Relies on Set being the only other state; the cast throws for any other
                    // subtype.
                    val launchIntent = (it as LaunchIntentState.Set).launchIntent
                    if (launchIntentRepository.isUserAction(launchIntent)) {
                        TmoLog.d("<$TAG> Launch intent is a user action. Opening nav graph. $launchIntent")
                        markCompleted()
                    } else {
                        TmoLog.d("<$TAG> Launch intent is NOT a user action. Starting headless initialization")
                        beginHeadlessInitialization()
                    }
                }
            }
        }
    }

    override fun begin() {
        // This guard lets begin start work only from UNINITIALIZED; INITIALIZING or INITIALIZED
        // just logs.
        if (state.value == StartUpState.UNINITIALIZED) {
            setInitializing()
            stateMachine.start()
            coroutineScope.launch {
                val startTime = System.currentTimeMillis()
                initializationCommon.run()
                // Wall-clock difference in milliseconds: a start of 1000 and an end of 1250 logs
                // 250 ms.
                val duration = System.currentTimeMillis() - startTime
                TmoLog.d("<$TAG> Common initialization took $duration ms")
                // Runs only after common initialization returns, so launch-intent handling never
                // starts before it.
                initializeFromLaunchIntent()
            }
        } else {
            TmoLog.d("<$TAG> Skipping startup initialization. ${state.value}")
        }
    }

    private fun setInitializing() {
        this.mutableState.value = StartUpState.INITIALIZING
        TmoLog.i("<$TAG> Startup state changed: ${state.value}")
    }

    override fun completed() {
        this.mutableState.value = StartUpState.INITIALIZED
        TmoLog.i("<$TAG> Startup state changed: ${state.value}")
    }

    private fun markCompleted() {
        completed()
    }

    /**
     * True only after completed has run; INITIALIZING still reads false.
     */
    override val isInitialized get() = state.value == StartUpState.INITIALIZED

    companion object {
        private const val TAG = "StartUp"
    }
}
