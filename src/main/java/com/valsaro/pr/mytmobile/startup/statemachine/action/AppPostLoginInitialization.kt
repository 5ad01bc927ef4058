/*
 * Runs the post-login startup step. When the injected auth mode reports an authenticated session,
 * it logs and asks the messaging manager to check its initialization. In every case it then builds
 * the native video playback state machine. The build runs in a coroutine on the startup machine's
 * scope, so action returns before that machine exists. Only once the build completes is an
 * initialized bus event carrying the new machine's name broadcast. Koin resolves all three
 * dependencies lazily on first use.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.eventbus.EventBus
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.statemachine.BusEventsStateMachine
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.androidcommon.statemachine.annotated.builder.StateMachineBuilder
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.cardengine.customview.video.NativeVideoPlaybackManager
import com.valsaro.pr.mytmobile.message.MessagingManager
import com.valsaro.pr.mytmobile.message.msgLogV
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AppPostLoginInitialization: StartUpAction(), KoinComponent {
    private val eventBus: EventBus by inject()
    private val messagingManager: MessagingManager by inject()
    val authMode: AuthMode by inject()

    override val name: String
        get() = "Post-login initialization"

    override fun action(stateMachine: InteractiveStateMachine, stateMachineContext: StartUpStateMachineContext) {
        // Unauthenticated launches skip the messaging check but still reach the video setup below.
        if(authMode.isAuth()) {
            TmoLog.d("<StartUp> Initializing EvdeDexManager")
            msgLogV("AppPostLoginInitialization")
            messagingManager.checkMessagingInitialization()
        }

        // Build the video playback manager as a state machine.
        TmoLog.d("<StartUp> Initializing NativeVideoPlaybackManager")
        initNativeVideoPlaybackManager(stateMachine)
    }

    private fun broadcastInitialized(name: String) {
        val initialized = BusEventsStateMachine.Initialized(name)
        eventBus.broadcastDefaultScope(BusEvent("statemachine.event.initialized", initialized))
    }

    private fun initNativeVideoPlaybackManager(stateMachine: InteractiveStateMachine) {
        // If building throws, no initialized event is broadcast for this machine.
        stateMachine.coroutineScope.launch {
            val machine = StateMachineBuilder()
                .withClass(NativeVideoPlaybackManager())
                .withEventBus(eventBus)
                .build()

            broadcastInitialized(machine.name)
        }
    }
}
