/*
 * Login state machine action that broadcasts the application shutdown request event and takes no
 * state from the context.
 */
package com.valsaro.pr.mytmobile.login.statemachine.action;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.login.statemachine.LoginManagerStateMachineContext;
import com.valsaro.pr.mytmobile.login.statemachine.definition.LoginManagerAction;

public class FinishRequested extends LoginManagerAction {
    @Override
    public void action(InteractiveStateMachine machine, LoginManagerStateMachineContext context) {
        // The action only sends the event; closing anything is left to whatever handles it.
        machine.broadcastEvent(new BusEvent("application.event.requested.shutdown"));
    }

    @Override
    public String getName() {
        return "<Login> request to finish activity";
    }
}
