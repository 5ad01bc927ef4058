/*
 * Startup step that asks the login state machine for an agent.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext;
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction;

/**
 * <code>StartUpAction</code> that broadcasts a request for an agent to the login state machine.
 */

public final class RequestLoginAgent extends StartUpAction {

    @Override
    public void action(final InteractiveStateMachine origin, final StartUpStateMachineContext context) {
        // Uses broadcastEvent where the other startup steps here use reportEvent for their own
        // transitions. The context argument is ignored.
        origin.broadcastEvent(new BusEvent("login.event.requesting_agent"));
    }

    @Override
    public String getName() {
        return "Requesting agent from LoginStateMachine";
    }
}
