/*
 * Startup step that branches on the injected auth mode. In auth mode it sets the login manager's
 * auth state to network auth. Otherwise it broadcasts a hide-spinner event on the state machine's
 * bus.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import androidx.compose.runtime.internal.StabilityInferred
import com.valsaro.datarepository.auth.AuthState
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@StabilityInferred(parameters = 0)
class SetNetworkAuthState : StartUpAction(), KoinComponent {

    private val loginManager: Lazy<LoginManager> = inject()
    private val authMode: Lazy<AuthMode> = inject()

    override val name: String
        get() = "Set Network Auth State"

    override fun action(
        stateMachine: InteractiveStateMachine,
        stateMachineContext: StartUpStateMachineContext
    ) {
        // Both dependencies are Koin lazies, so the login manager is resolved only when this auth
        // branch is taken.
        if (authMode.value.isAuth()) {
            loginManager.value.setAuthState(AuthState.NETWORK_AUTH)
        } else {
            // Only this branch sends an event; the auth branch sends none and sets no other state.
            stateMachine.broadcastEvent(BusEvent("home.event.hide.spinner"))
        }
    }

}
