package com.valsaro.pr.mytmobile.startup.statemachine.action;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext;
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction;

/**
 * Broadcast the startup_completed event to allow everyone to see that this forking point is passed.
 */
public final class BroadcastStartupCompleted extends StartUpAction {

    @Override
    public void action(InteractiveStateMachine machine, StartUpStateMachineContext context) {
        // Uses broadcastEvent rather than reportEvent, so that everyone, not just this machine,
        // sees that startup has completed.
        machine.broadcastEvent(new BusEvent("startup.event.startup_completed"));
    }

    @Override
    public String getName() {
        return "Startup completed";
    }
}
