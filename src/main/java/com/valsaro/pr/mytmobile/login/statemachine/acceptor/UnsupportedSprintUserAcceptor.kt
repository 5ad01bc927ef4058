package com.valsaro.pr.mytmobile.login.statemachine.acceptor

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.mytmobile.login.statemachine.BusEventsLogin
import com.valsaro.pr.mytmobile.login.statemachine.LoginManagerStateMachineContext
import com.valsaro.pr.mytmobile.login.statemachine.definition.LoginManagerEventAcceptor

/**
 * Acceptor used by the [LoginManagerStateMachine] to decide whether to accept a login request
 * when in [LoginManagerStates.IDLE]
 *
 * @see LoginManagerStateMachine
 */
class UnsupportedSprintUserAcceptor : LoginManagerEventAcceptor {

    override fun shouldAccept(
        stateMachineContext: LoginManagerStateMachineContext,
        event: BusEvent
    ): Boolean {

        // update context anyway - if event has Data. Otherwise, login cannot proceed!
        if (!event.hasData()) return false

        // A payload of another type rejects the event; sprintUrls is copied as given, even when
        // empty.
        event.getData(BusEventsLogin.SprintUserData::class.java)?.let {
            stateMachineContext.sprintUrls = it.sprintUrls
        } ?: return false

        return true
    }
}
