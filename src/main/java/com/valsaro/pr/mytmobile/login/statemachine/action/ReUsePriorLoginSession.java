/*
 * Decides whether the login flow can skip a new login by checking LoginManager.userLoggedIn(). It
 * then reports the outcome to the state machine as one of two events through
 * LoginManagerActionHandler.
 */
package com.valsaro.pr.mytmobile.login.statemachine.action;

import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.login.LoginManager;
import com.valsaro.pr.mytmobile.login.statemachine.LoginManagerStateMachineContext;
import com.valsaro.pr.mytmobile.login.statemachine.definition.LoginManagerAction;

public final class ReUsePriorLoginSession extends LoginManagerAction {
    /**
     * Determines if the user is still logged in prior session.
     */
    @Override
    public void action(final InteractiveStateMachine machine, final LoginManagerStateMachineContext context) {
        // The success path goes through signalAction with the current context. The failure path
        // uses signalEvent with a null context, so only the success event is sent along with the
        // context.
        if (LoginManager.userLoggedIn()) {
            // User already logged in
            TmoLog.d("<Login> ><UserSession> user prior session is still valid");
            // signal action
            LoginManagerActionHandler.signalAction(machine, context, "login.event.login_success");
        } else {
            TmoLog.d("<Login> <UserSession> user prior session is NOT valid");
            // signal event
            LoginManagerActionHandler.signalEvent(machine, null, "login.event.login_failed");
        }
    }

    @Override
    public String getName() {
        return "<Login> Re-using prior login session";
    }
}
