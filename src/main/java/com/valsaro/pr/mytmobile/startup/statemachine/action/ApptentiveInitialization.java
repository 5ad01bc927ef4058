/*
 * Startup step that registers the Apptentive SDK through TmoApptentive.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action;

import com.valsaro.pr.androidcommon.concurrency.TMobileThread;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.apptentive.TmoApptentive;
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext;
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction;

/**
 * <code>StartUpAction</code> for Initializing Apptentive
 */

public class ApptentiveInitialization extends StartUpAction {

    @Override
    public void action(InteractiveStateMachine origin, StartUpStateMachineContext context) {
        // The registration is handed to TMobileThread.runOnUiThreadBlocking as a method reference
        // instead of being called on the state machine's thread.
        TMobileThread.runOnUiThreadBlocking(TmoApptentive::register);
    }

    @Override
    public String getName() {
        return "Initializing Apptentive SDK";
    }
}
