/*
 * Login state machine action that reports exactly one of two events, depending on whether
 * LoginManager already holds an agent.
 */
package com.valsaro.pr.mytmobile.login.statemachine.action;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.login.LoginManager;
import com.valsaro.pr.mytmobile.login.statemachine.LoginManagerStateMachineContext;
import com.valsaro.pr.mytmobile.login.statemachine.definition.LoginManagerAction;

public final class CheckingAgentAvailability extends LoginManagerAction {
    @Override
    public void action(InteractiveStateMachine machine, LoginManagerStateMachineContext context) {

        // GetASDKLoginAgent stores the agent through LoginManager.setAgent once a connection
        // succeeds; a null agent yields agent_not_available.
        if (LoginManager.getAgent() != null) {
            machine.reportEvent(new BusEvent("login.event.agent_available"));
        } else {
            machine.reportEvent(new BusEvent("login.event.agent_not_available"));
        }
    }

    @Override
    public String getName() {
        return "Checking for agent availability.";
    }
}
