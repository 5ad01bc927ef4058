/*
 * Startup step that turns the stored-token check into one of two events, so the state machine can
 * skip creating an agent when a usable token is already saved.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.sharedpreferences.TmoIdDatPreferences;
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext;
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction;

/**
 * <code>StartUpAction</code> that checks whether a stored DAT is available and reports whether a T-Mobile ID
 * agent is required.
 */

public final class IsTmoIdAgentRequired extends StartUpAction {

    @Override
    public void action(final InteractiveStateMachine origin, final StartUpStateMachineContext context) {
        // A new preferences object is made on each run and re-parses the stored token, so an
        // expired or unreadable token counts as absent.
        final boolean isDatAvailable = new TmoIdDatPreferences().isDatAvailable();

        // Exactly one event is reported on every run.
        if (!isDatAvailable) {
            origin.reportEvent(new BusEvent("startup.event.tmoid.agent.required"));
        } else {
            origin.reportEvent(new BusEvent("startup.event.tmoid.agent.not.required"));
        }
    }

    @Override
    public String getName() {
        return "Checking if T-Mobile ID has a stored DAT that can be used to avoid instantiating an Agent";
    }
}
