/*
 * Triggers the mandatory-update check through UpdateManager as a startup step.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action;

import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext;
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction;
import com.valsaro.pr.mytmobile.update.UpdateManager;

public final class SetupUpdateManager extends StartUpAction {

    @Override
    public void action(InteractiveStateMachine machine, StartUpStateMachineContext context) {
        // Ignores the machine and the context and reports no event itself.
        UpdateManager.checkMandatoryUpdate();
    }

    @Override
    public String getName() {
        return "Initializing update manager";
    }
}
