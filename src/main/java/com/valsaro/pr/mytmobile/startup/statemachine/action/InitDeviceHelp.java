/*
 * Initializes DeviceHelpManagerStateMachine as a startup step.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action;

import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.DeviceHelpManagerStateMachine;
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext;
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction;

public final class InitDeviceHelp extends StartUpAction {

    /**
     * Ignores the machine and the context and reports no event.
     */
    @Override
    public void action(InteractiveStateMachine machine, StartUpStateMachineContext context) {
        DeviceHelpManagerStateMachine.initialize();
    }

    @Override
    public String getName() {
        return "Init Device Help state machine";
    }
}
