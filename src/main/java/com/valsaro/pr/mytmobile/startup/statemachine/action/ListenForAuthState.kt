/*
 * Turns authentication state changes into startup state machine events. A coroutine in the
 * machine's scope collects the auth state flow and reports one named bus event for each AUTH,
 * NETWORK_AUTH or UN_AUTH value, ignoring other states.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.datarepository.auth.AuthState
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ListenForAuthState : StartUpAction(), KoinComponent {
  override val name: String
    get() = "Listen for Auth State Changes"
  /**
   * Koin resolves this lazily on first access, which happens inside the launched coroutine.
   */
  val authMode: AuthMode by inject()

  override fun action(stateMachine: InteractiveStateMachine, stateMachineContext: StartUpStateMachineContext) {
    // Launch returns at once, so action does not block; collection lasts until this scope is
    // cancelled or the flow completes.
    stateMachine.coroutineScope.launch {
      // Every emission is handled, so a repeated state reports its event again.
      authMode.authState.collect { state: AuthState ->
        when (state) {
          AuthState.AUTH -> {
            TmoLog.i("App transitioned to AUTH.")
            stateMachine.reportEvent(BusEvent("startup.event.authenticated"))
          }
          AuthState.NETWORK_AUTH -> {
            TmoLog.i("App transitioned to NETWORK_AUTH.")
            stateMachine.reportEvent(BusEvent("startup.event.network_authenticated"))
          }
          AuthState.UN_AUTH -> {
            TmoLog.i("App transitioned to UN_AUTH.")
            stateMachine.reportEvent(BusEvent("startup.event.unauthenticated"))
          }
          else -> { /* No-Op */ }
        }
      }
    }
  }
}
