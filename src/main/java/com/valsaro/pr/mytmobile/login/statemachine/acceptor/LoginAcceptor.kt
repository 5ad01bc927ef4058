package com.valsaro.pr.mytmobile.login.statemachine.acceptor

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.login.statemachine.BusEventsLogin
import com.valsaro.pr.mytmobile.login.statemachine.LoginManagerStateMachineContext
import com.valsaro.pr.mytmobile.login.statemachine.definition.LoginManagerEventAcceptor

/**
 * Acceptor used by the [LoginManagerStateMachine] to decide whether to accept a login request
 * when in [LoginManagerStates.IDLE]
 *
 * @see LoginManagerStateMachine
 */
class LoginAcceptor : LoginManagerEventAcceptor {

    override fun shouldAccept(
        stateMachineContext: LoginManagerStateMachineContext,
        event: BusEvent
    ): Boolean {

        // update context anyway - if event has Data. Otherwise no login!
        if (!event.hasData()) return false

        // A payload of another type yields null, which still accepts the event but clears
        // afterLoginSuccessAction.
        val data = event.getData(BusEventsLogin.LoginData::class.java)
        data?.activity?.let { activity ->
            stateMachineContext.activity = activity
        }
        // Overwritten even when data is null, so a stale success action from an earlier request
        // does not carry over.
        stateMachineContext.afterLoginSuccessAction = data?.afterLoginSuccessAction
        TmoLog.d("<Login>  accepting Login Request, using activity: ${stateMachineContext.activity}")

        return true
    }
}
