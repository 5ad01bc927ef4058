/*
 * Login state machine action that broadcasts the "login.event.agent_ready" event and reads nothing
 * from the context.
 */
package com.valsaro.pr.mytmobile.login.statemachine.action;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.login.statemachine.LoginManagerStateMachineContext;
import com.valsaro.pr.mytmobile.login.statemachine.definition.LoginManagerAction;

public final class BroadcastAgentReady extends LoginManagerAction {
    @Override
    public void action(InteractiveStateMachine machine, LoginManagerStateMachineContext context) {
        // Uses broadcastEvent, whereas the availability actions send their results with
        // reportEvent.
        machine.broadcastEvent(new BusEvent("login.event.agent_ready"));
    }

    @Override
    public String getName() {
        return "Broadcasting agent ready";
    }
}
