package com.valsaro.pr.mytmobile.startup.statemachine.action;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.object.Verify;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext;
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction;

/**
 * <code>StartUpAction</code> created to be a blocking function call made by the warmup state machine which <b>must</b> determine what to try again based on
 * errors detected.
 */

public final class DetermineWhatToTryAgain extends StartUpAction {

    @Override
    public void action(final InteractiveStateMachine origin, final StartUpStateMachineContext context) {
        // Replays the event recorded for the failed step; without one, or without a context, it
        // falls back to retrying login.
        if (context != null && !Verify.isEmpty(context.whatToTryAgain)) {
            origin.reportEvent(new BusEvent(context.whatToTryAgain));
        } else {
            origin.reportEvent(new BusEvent("startup.event.tryagain.login"));
        }
    }

    @Override
    public String getName() {
        return "Determining what to try again";
    }
}
